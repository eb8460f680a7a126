/*
 * Wires the ring screen's eleven view fields to their layout views and clears them again. bind
 * looks up each id through the finder in the given source, casts the found view to the field's
 * type and stores it on the target, while unbind sets every one of those fields back to null. bind
 * must run before the target touches any of the fields, and after unbind they stay null until
 * bound again.
 */
package cn.fennoto.weather.features.alert;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class ClockRingActivity$$ViewBinder<T extends cn.fennoto.weather.features.alert.ClockRingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a missing view fails here with the quoted field
    // description instead of leaving a null field for the activity to hit later.
    view = finder.findRequiredView(source, R.id.clock_btn, "field 'clockBtn'");
    target.clockBtn = finder.castView(view, R.id.clock_btn, "field 'clockBtn'");
    view = finder.findRequiredView(source, R.id.clock_btn_layout, "field 'clockBtnLayout'");
    target.clockBtnLayout = finder.castView(view, R.id.clock_btn_layout, "field 'clockBtnLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ring_detail, "field 'mRingDetail'");
    target.mRingDetail = finder.castView(view, R.id.ring_detail, "field 'mRingDetail'");
    view = finder.findRequiredView(source, R.id.ring_time, "field 'mRingTime'");
    target.mRingTime = finder.castView(view, R.id.ring_time, "field 'mRingTime'");
    view = finder.findRequiredView(source, R.id.ring_icon, "field 'mRingIcon'");
    target.mRingIcon = finder.castView(view, R.id.ring_icon, "field 'mRingIcon'");
    view = finder.findRequiredView(source, R.id.ring_weather, "field 'mRingWeather'");
    target.mRingWeather = finder.castView(view, R.id.ring_weather, "field 'mRingWeather'");
    view = finder.findRequiredView(source, R.id.ring_pm_level, "field 'mRingPmLevel'");
    target.mRingPmLevel = finder.castView(view, R.id.ring_pm_level, "field 'mRingPmLevel'");
    view = finder.findRequiredView(source, R.id.ring_pm, "field 'mRingPm'");
    target.mRingPm = finder.castView(view, R.id.ring_pm, "field 'mRingPm'");
    view = finder.findRequiredView(source, R.id.ring_city, "field 'mRingCity'");
    target.mRingCity = finder.castView(view, R.id.ring_city, "field 'mRingCity'");
    view = finder.findRequiredView(source, R.id.btn_repeat, "field 'mBtnRepeat'");
    target.mBtnRepeat = finder.castView(view, R.id.btn_repeat, "field 'mBtnRepeat'");
  }

  /**
   * Clears exactly the fields that bind set and nothing else on the target, so the activity keeps
   * no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.clockBtn = null;
    target.clockBtnLayout = null;
    target.mToolbar = null;
    target.mRingDetail = null;
    target.mRingTime = null;
    target.mRingIcon = null;
    target.mRingWeather = null;
    target.mRingPmLevel = null;
    target.mRingPm = null;
    target.mRingCity = null;
    target.mBtnRepeat = null;
  }
}
