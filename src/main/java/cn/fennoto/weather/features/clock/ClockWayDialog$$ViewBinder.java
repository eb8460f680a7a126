/*
 * Binds ClockWayDialog's three radio buttons into mRadio1 to mRadio3 by id, and nulls all three on
 * unbind.
 */
package cn.fennoto.weather.features.clock;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ClockWayDialog$$ViewBinder<T extends ClockWayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the layout the dialog sets in onCreate, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.radio1, "field 'mRadio1'");
    target.mRadio1 = finder.castView(view, R.id.radio1, "field 'mRadio1'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'mRadio2'");
    target.mRadio2 = finder.castView(view, R.id.radio2, "field 'mRadio2'");
    view = finder.findRequiredView(source, R.id.radio3, "field 'mRadio3'");
    target.mRadio3 = finder.castView(view, R.id.radio3, "field 'mRadio3'");
  }

  @Override public void unbind(T target) {
    target.mRadio1 = null;
    target.mRadio2 = null;
    target.mRadio3 = null;
  }
}
