/*
 * Binds the three views that ClockListActivity marks with Bind annotations. bind looks each one up
 * by id in the source, casts it to the field's type and stores it on the target. unbind sets the
 * same three fields back to null.
 */
package cn.fennoto.weather.features.clock;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fennoto.weather.R;

public class ClockListActivity$$ViewBinder<T extends ClockListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when a required id is
    // missing, so the layout must contain all three ids.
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
