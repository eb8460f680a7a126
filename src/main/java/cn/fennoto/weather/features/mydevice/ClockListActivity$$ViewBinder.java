/*
 * Binds the three views of a ClockListActivity layout to its fields and releases them again. bind
 * looks up each id as a required view and casts it to the field's type. unbind sets the same three
 * fields back to null.
 */
package cn.fennoto.weather.features.mydevice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.weather.R;

public class ClockListActivity$$ViewBinder<T extends ClockListActivity> implements ViewBinder<T> {
  /**
   * The quoted field names only label the error raised when an id is missing or its view has the
   * wrong type, so a layout lacking any of these ids stops binding there.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_deviceshare, "field 'listDeviceshare'");
    target.listDeviceshare = finder.castView(view, R.id.list_deviceshare, "field 'listDeviceshare'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listDeviceshare = null;
    target.imgRight = null;
  }
}
