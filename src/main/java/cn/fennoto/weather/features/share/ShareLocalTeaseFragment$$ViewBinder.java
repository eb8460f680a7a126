/*
 * Connects the fragment's five view fields to the views of an inflated layout, and releases them
 * again. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on the target. The finder fails when a required view is missing. unbind sets the
 * same five fields back to null.
 */
package cn.fennoto.weather.features.share;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.widgets.pintereste.view.XListView;

public class ShareLocalTeaseFragment$$ViewBinder<T extends ShareLocalTeaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error message if the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.list, "field 'mAdapterView'");
    target.mAdapterView = finder.castView(view, R.id.list, "field 'mAdapterView'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp'");
    target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
    view = finder.findRequiredView(source, R.id.nosImg, "field 'nosImg'");
    target.nosImg = finder.castView(view, R.id.nosImg, "field 'nosImg'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.sw_loal, "field 'swLoal'");
    target.swLoal = finder.castView(view, R.id.sw_loal, "field 'swLoal'");
  }

  @Override public void unbind(T target) {
    target.mAdapterView = null;
    target.btnUp = null;
    target.nosImg = null;
    target.noData = null;
    target.swLoal = null;
  }
}
