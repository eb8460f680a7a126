/*
 * Finds the list screen's right-hand text view, toolbar and device list view in the source by
 * resource id, casts each one to its field's type and stores it on the activity; unbind sets the
 * same three fields back to null.
 */
package cn.fennoto.weather.features.mydevice;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class MyDeviceListActivity$$ViewBinder<T extends cn.fennoto.weather.features.mydevice.MyDeviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_my_device, "field 'listMyDevice'");
    target.listMyDevice = finder.castView(view, R.id.list_my_device, "field 'listMyDevice'");
  }

  @Override
  public void unbind(T target) {
    target.txtRight = null;
    target.toolbar = null;
    target.listMyDevice = null;
  }
}
