/*
 * Copies the event list screen's toolbar, list, pull-to-refresh layout, image and no-data
 * container into the activity's fields. bind finds each view by ID in the source, failing with the
 * named field if one is absent, then casts it to that field's type, and unbind sets all five back
 * to null.
 */
package cn.fennoto.weather.features.events;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class EventsListActivity$$ViewBinder<T extends EventsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_event, "field 'rvEvent'");
    target.rvEvent = finder.castView(view, R.id.rv_event, "field 'rvEvent'");
    view = finder.findRequiredView(source, R.id.view_event_refresh, "field 'viewEventRefresh'");
    target.viewEventRefresh = finder.castView(view, R.id.view_event_refresh, "field 'viewEventRefresh'");
    view = finder.findRequiredView(source, R.id.nosImg, "field 'nosImg'");
    target.nosImg = finder.castView(view, R.id.nosImg, "field 'nosImg'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * After this the activity's view fields are null, so no code may touch them until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvEvent = null;
    target.viewEventRefresh = null;
    target.nosImg = null;
    target.noData = null;
  }
}
