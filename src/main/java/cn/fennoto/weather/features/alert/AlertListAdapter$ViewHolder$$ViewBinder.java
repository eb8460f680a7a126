/*
 * Binds the five views of one alarm row into an AlertListAdapter.ViewHolder: time, tips label,
 * on/off switch, day text and delete area. It nulls them on unbind. The bind runs from the
 * ViewHolder constructor, once per inflated row.
 */
package cn.fennoto.weather.features.alert;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class AlertListAdapter$ViewHolder$$ViewBinder<T extends AlertListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if item_alert_list lacks the id, and the error message names the field.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tips, "field 'mTips'");
    // The id and the field share the spelling swithc, so the id used here must stay identical to
    // the one in the row layout.
    view = finder.findRequiredView(source, R.id.swithc_open, "field 'mSwithcOpen'");
    target.mSwithcOpen = finder.castView(view, R.id.swithc_open, "field 'mSwithcOpen'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mTime = null;
    target.mTips = null;
    target.mSwithcOpen = null;
    target.mDay = null;
    target.mDelete = null;
  }
}
