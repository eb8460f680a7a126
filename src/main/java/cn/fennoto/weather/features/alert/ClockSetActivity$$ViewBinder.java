/*
 * Wires a ClockSetActivity's views and one colour after its layout is set. bind looks up each view
 * by id in the source, casts it to the field's type and stores it in the target, and unbind clears
 * the same view fields. Four views (the way, broadcast and tip rows and the finish text) also get
 * a click listener that forwards to the activity's single onClick, which switches on the view id.
 */
package cn.fennoto.weather.features.alert;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;
import cn.fennoto.weather.widgets.wheelview.LoopView;

/**
 * Typed on T so one binder serves ClockSetActivity and its subclasses. The quoted description
 * strings only feed ButterKnife's error message when a view is missing or has the wrong type.
 */
public class ClockSetActivity$$ViewBinder<T extends ClockSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, so every id listed here must exist
   * in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clock_hour, "field 'clockHour'");
    target.clockHour = (LoopView) finder.castView(view, R.id.clock_hour, "field 'clockHour'");
    view = finder.findRequiredView(source, R.id.clock_minute, "field 'clockMinute'");
    target.clockMinute = (LoopView) finder.castView(view, R.id.clock_minute, "field 'clockMinute'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clock_set_way, "field 'clockSetWay' and method 'onClick'");
    target.clockSetWay = (RelativeLayout) finder.castView(view, R.id.clock_set_way, "field 'clockSetWay'");
    // DebouncingOnClickListener drops clicks that land before the previous click's posted
    // re-enable runs, so a rapid double tap on a row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clock_set_broad, "field 'clockSetBroad' and method 'onClick'");
    target.clockSetBroad = (RelativeLayout) finder.castView(view, R.id.clock_set_broad, "field 'clockSetBroad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clock_set_tip, "field 'clockSetTip' and method 'onClick'");
    target.clockSetTip = (RelativeLayout) finder.castView(view, R.id.clock_set_tip, "field 'clockSetTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finish shares the same onClick as the three rows; tapping it is what saves the alarm.
    view = finder.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = (TextView) finder.castView(view, R.id.finish, "field 'mFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_repeat, "field 'mSwitchRepeat'");
    target.mSwitchRepeat = (SwitchCompat) finder.castView(view, R.id.switch_repeat, "field 'mSwitchRepeat'");
    view = finder.findRequiredView(source, R.id.text_way, "field 'mTextWay'");
    target.mTextWay = (TextView) finder.castView(view, R.id.text_way, "field 'mTextWay'");
    view = finder.findRequiredView(source, R.id.week_layout, "field 'mWeekLayout'");
    target.mWeekLayout = (LinearLayout) finder.castView(view, R.id.week_layout, "field 'mWeekLayout'");
    view = finder.findRequiredView(source, R.id.ring_way, "field 'mRingWay'");
    target.mRingWay = (TextView) finder.castView(view, R.id.ring_way, "field 'mRingWay'");
    view = finder.findRequiredView(source, R.id.ring_tips, "field 'mRingTips'");
    target.mRingTips = (TextView) finder.castView(view, R.id.ring_tips, "field 'mRingTips'");
    // Resolved once at bind time; the activity's toolbar title colour reads this field.
    target.white = finder.getContext(source).getResources().getColor(R.color.white);
  }

  /**
   * Only view references are released; the int colour in white keeps its value.
   */
  @Override public void unbind(T target) {
    target.clockHour = null;
    target.clockMinute = null;
    target.toolbar = null;
    target.clockSetWay = null;
    target.clockSetBroad = null;
    target.clockSetTip = null;
    target.mFinish = null;
    target.mSwitchRepeat = null;
    target.mTextWay = null;
    target.mWeekLayout = null;
    target.mRingWay = null;
    target.mRingTips = null;
  }
}
