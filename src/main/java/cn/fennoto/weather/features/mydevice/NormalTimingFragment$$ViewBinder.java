/*
 * Finds the hour wheel and submit button of the normal timing fragment and stores them on its
 * fields. Submit taps go to target.onClick() through a debouncing listener, and unbind clears both
 * fields.
 */
package cn.fennoto.weather.features.mydevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class NormalTimingFragment$$ViewBinder<T extends cn.fennoto.weather.features.mydevice.NormalTimingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timing_hour, "field 'timingHour'");
    target.timingHour = finder.castView(view, R.id.timing_hour, "field 'timingHour'");
    // The description names both the field and the method, so a missing id shows which binding
    // failed.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.timingHour = null;
    target.mBtnSubmit = null;
  }
}
