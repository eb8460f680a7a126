/*
 * Binds the toolbar, the device-name, Wi-Fi name and password text views, and the configure button
 * of a DeviceConfigActivity layout to its fields by id. Each view is found as a required view and
 * cast to its field's type. unbind sets the same five fields to null, so the activity can use them
 * only between the two calls.
 */
package cn.fennoto.weather.features.mydevice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.weather.R;

public class DeviceConfigActivity$$ViewBinder<T extends DeviceConfigActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_device_name, "field 'txtDeviceName'");
    target.txtDeviceName = finder.castView(view, R.id.txt_device_name, "field 'txtDeviceName'");
    view = finder.findRequiredView(source, R.id.txt_wifi_num, "field 'txtWifiNum'");
    target.txtWifiNum = finder.castView(view, R.id.txt_wifi_num, "field 'txtWifiNum'");
    view = finder.findRequiredView(source, R.id.txt_pwd_num, "field 'txtPwdNum'");
    target.txtPwdNum = finder.castView(view, R.id.txt_pwd_num, "field 'txtPwdNum'");
    view = finder.findRequiredView(source, R.id.btn_device_config, "field 'btnDeviceConfig'");
    target.btnDeviceConfig = finder.castView(view, R.id.btn_device_config, "field 'btnDeviceConfig'");
  }

  /**
   * Clears exactly the fields that bind assigned, so a view added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txtDeviceName = null;
    target.txtWifiNum = null;
    target.txtPwdNum = null;
    target.btnDeviceConfig = null;
  }
}
