/*
 * Binds a DeviceTimingActivity to its toolbar, fragment container, radio group and two radio
 * buttons. Each id is looked up as a required view and cast to its field's type. unbind sets all
 * five fields to null.
 */
package cn.fennoto.weather.features.mydevice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.weather.R;

public class DeviceTimingActivity$$ViewBinder<T extends DeviceTimingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.device_layout, "field 'deviceLayout'");
    target.deviceLayout = finder.castView(view, R.id.device_layout, "field 'deviceLayout'");
    view = finder.findRequiredView(source, R.id.device_timing_rg, "field 'deviceTimingRg'");
    target.deviceTimingRg = finder.castView(view, R.id.device_timing_rg, "field 'deviceTimingRg'");
    view = finder.findRequiredView(source, R.id.normal, "field 'normal'");
    target.normal = finder.castView(view, R.id.normal, "field 'normal'");
    view = finder.findRequiredView(source, R.id.set, "field 'set'");
    target.set = finder.castView(view, R.id.set, "field 'set'");
  }

  /**
   * Only the view fields are cleared. The activity's fragment and fragment manager fields are left
   * untouched here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.deviceLayout = null;
    target.deviceTimingRg = null;
    target.normal = null;
    target.set = null;
  }
}
