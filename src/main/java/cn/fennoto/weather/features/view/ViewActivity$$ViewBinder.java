/*
 * Binds ViewActivity's tab layout, toolbar and pager by id, throwing from findRequiredView when
 * any is missing, and unbind nulls the same three fields so the activity drops its view
 * references.
 */
package cn.fennoto.weather.features.view;

import android.view.View;

import cn.fennoto.weather.R;

public class ViewActivity$$ViewBinder<T extends cn.fennoto.weather.features.view.ViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_viewpager, "field 'mViewViewpager'");
    target.mViewViewpager = finder.castView(view, R.id.view_viewpager, "field 'mViewViewpager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.toolbar = null;
    target.mViewViewpager = null;
  }
}
