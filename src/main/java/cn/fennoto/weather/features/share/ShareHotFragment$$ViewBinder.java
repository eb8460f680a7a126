/*
 * Copies six views out of the fragment's inflated layout into its fields, and clears them again
 * later. ButterKnife.bind(target, view) calls bind, which finds each view by its id and casts it
 * to the field's type. ButterKnife.unbind calls unbind. The quoted field names appear only in the
 * error raised when a view is missing or has the wrong type.
 */
package cn.fennoto.weather.features.share;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareHotFragment$$ViewBinder<T extends ShareHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a layout that lacks one of these ids
    // fails at bind time instead of later in the fragment.
    view = finder.findRequiredView(source, R.id.view_hot_list, "field 'viewHotList'");
    target.viewHotList = finder.castView(view, R.id.view_hot_list, "field 'viewHotList'");
    view = finder.findRequiredView(source, R.id.view_hot_refresh, "field 'viewHotRefresh'");
    target.viewHotRefresh = finder.castView(view, R.id.view_hot_refresh, "field 'viewHotRefresh'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp'");
    target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
    view = finder.findRequiredView(source, R.id.view_hot_layout, "field 'mViewHotLayout'");
    target.mViewHotLayout = finder.castView(view, R.id.view_hot_layout, "field 'mViewHotLayout'");
    view = finder.findRequiredView(source, R.id.nosImg, "field 'nosImg'");
    target.nosImg = finder.castView(view, R.id.nosImg, "field 'nosImg'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view tree be collected while the fragment object
    // itself lives on.
    target.viewHotList = null;
    target.viewHotRefresh = null;
    target.btnUp = null;
    target.mViewHotLayout = null;
    target.nosImg = null;
    target.noData = null;
  }
}
