/*
 * Binds a DeviceSetTimeActivity to its layout. bind looks up eight ids as required views: six are
 * cast to their field types, and the two divider-line views are stored as plain View. It then
 * reads the white color from the bound context's resources into an int field. unbind sets the
 * eight view fields to null but leaves the color, which holds no view reference.
 */
package cn.fennoto.weather.features.mydevice;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.fennoto.weather.R;
import cn.fennoto.weather.widgets.wheelview.LoopView;

public class DeviceSetTimeActivity$$ViewBinder<T extends DeviceSetTimeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.timing_open_line, "field 'mTimingOpenLine'");
    // No cast is needed because the field itself is declared as View.
    target.mTimingOpenLine = view;
    view = finder.findRequiredView(source, R.id.timing_open, "field 'mTimingOpen'");
    target.mTimingOpen = finder.castView(view, R.id.timing_open, "field 'mTimingOpen'");
    view = finder.findRequiredView(source, R.id.timing_close_line, "field 'mTimingCloseLine'");
    target.mTimingCloseLine = view;
    view = finder.findRequiredView(source, R.id.timing_close, "field 'mTimingClose'");
    target.mTimingClose = finder.castView(view, R.id.timing_close, "field 'mTimingClose'");
    view = finder.findRequiredView(source, R.id.set_timing_hour, "field 'mSetTimingHour'");
    target.mSetTimingHour = finder.castView(view, R.id.set_timing_hour, "field 'mSetTimingHour'");
    view = finder.findRequiredView(source, R.id.set_timing_minute, "field 'mSetTimingMinute'");
    target.mSetTimingMinute = finder.castView(view, R.id.set_timing_minute, "field 'mSetTimingMinute'");
    view = finder.findRequiredView(source, R.id.set_timing_btn, "field 'mSetTimingBtn'");
    target.mSetTimingBtn = finder.castView(view, R.id.set_timing_btn, "field 'mSetTimingBtn'");
    // The context comes from the source being bound, so the color is resolved from that source's
    // resources rather than from any fixed context.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The color is read once at bind time, so it must be bound before initToolbar applies it to
    // the title.
    target.white = res.getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTimingOpenLine = null;
    target.mTimingOpen = null;
    target.mTimingCloseLine = null;
    target.mTimingClose = null;
    target.mSetTimingHour = null;
    target.mSetTimingMinute = null;
    target.mSetTimingBtn = null;
  }
}
