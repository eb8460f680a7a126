/*
 * Finds the toolbar, hour wheel and submit button of the timing activity and stores them on its
 * fields. Submit taps reach target.onClick() through a debouncing listener; unbind clears the
 * three fields.
 */
package cn.fennoto.weather.features.mydevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class NormalTimingActivity$$ViewBinder<T extends cn.fennoto.weather.features.mydevice.NormalTimingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.timing_hour, "field 'mTimingHour'");
    target.mTimingHour = finder.castView(view, R.id.timing_hour, "field 'mTimingHour'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // The debouncing listener turns taps that land almost together into one call, so submit does
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTimingHour = null;
    target.mBtnSubmit = null;
  }
}
