/*
 * Binds the four view fields of PullToRefreshSampleActivity in ButterKnife's generated style. bind
 * looks up each id in the source and casts it into the matching field, and unbind sets each of
 * those fields back to null.
 */
package cn.fennoto.weather.widgets.pintereste.com.huewu.pla.sample;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.widgets.pintereste.view.XListView;

public class PullToRefreshSampleActivity$$ViewBinder<T extends PullToRefreshSampleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.list, "field 'mAdapterView'");
    target.mAdapterView = finder.castView(view, R.id.list, "field 'mAdapterView'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp'");
    target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
    view = finder.findRequiredView(source, R.id.nosImg, "field 'nosImg'");
    target.nosImg = finder.castView(view, R.id.nosImg, "field 'nosImg'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mAdapterView = null;
    target.btnUp = null;
    target.nosImg = null;
    target.noData = null;
  }
}
