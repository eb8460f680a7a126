/*
 * Copies the share-device screen's views into the activity's fields and clears them again. bind
 * looks up each view by resource ID in the given source, failing if one is absent, and casts it to
 * the field's type. The quoted text passed with each lookup names the field in that failure's
 * message, and unbind sets the same five fields back to null.
 */
package cn.fennoto.weather.features.deviceshare;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ShareDeviceActivity$$ViewBinder<T extends ShareDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_share_device_name, "field 'txtShareDeviceName'");
    target.txtShareDeviceName = finder.castView(view, R.id.txt_share_device_name, "field 'txtShareDeviceName'");
    view = finder.findRequiredView(source, R.id.img_share_device, "field 'imgShareDevice'");
    target.imgShareDevice = finder.castView(view, R.id.img_share_device, "field 'imgShareDevice'");
    view = finder.findRequiredView(source, R.id.txt_share_device_tip, "field 'txtShareDeviceTip'");
    target.txtShareDeviceTip = finder.castView(view, R.id.txt_share_device_tip, "field 'txtShareDeviceTip'");
    view = finder.findRequiredView(source, R.id.btn_look_for, "field 'btnLookFor'");
    target.btnLookFor = finder.castView(view, R.id.btn_look_for, "field 'btnLookFor'");
  }

  /**
   * Clearing the fields drops the activity's hold on the old view hierarchy, so any use of them
   * after this sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txtShareDeviceName = null;
    target.imgShareDevice = null;
    target.txtShareDeviceTip = null;
    target.btnLookFor = null;
  }
}
