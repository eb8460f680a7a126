/*
 * Binds ClockBroadDialog's two radio buttons into mRadio1 and mRadio2 by id, requiring both to
 * exist, and nulls them on unbind.
 */
package cn.fennoto.weather.features.clock;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ClockBroadDialog$$ViewBinder<T extends ClockBroadDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the dialog itself, because ClockBroadDialog calls ButterKnife.bind(this) after
    // setContentView.
    view = finder.findRequiredView(source, R.id.radio1, "field 'mRadio1'");
    target.mRadio1 = finder.castView(view, R.id.radio1, "field 'mRadio1'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'mRadio2'");
    target.mRadio2 = finder.castView(view, R.id.radio2, "field 'mRadio2'");
  }

  @Override public void unbind(T target) {
    target.mRadio1 = null;
    target.mRadio2 = null;
  }
}
