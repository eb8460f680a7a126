/*
 * Binds the settings screen's toolbar and four switches by id onto the activity's fields. bind
 * looks up each view in source, casts it to the field's type and stores it on the target. unbind
 * clears the same five fields so the target no longer holds the views.
 */
package cn.fennoto.weather.features.system;

import android.view.View;

import cn.fennoto.weather.R;

public class SystemSetActivity$$ViewBinder<T extends cn.fennoto.weather.features.system.SystemSetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error, so every view listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.check_disaster, "field 'mCheckDisaster'");
    target.mCheckDisaster = finder.castView(view, R.id.check_disaster, "field 'mCheckDisaster'");
    view = finder.findRequiredView(source, R.id.check_air, "field 'mCheckAir'");
    target.mCheckAir = finder.castView(view, R.id.check_air, "field 'mCheckAir'");
    view = finder.findRequiredView(source, R.id.check_weather, "field 'mCheckWeather'");
    target.mCheckWeather = finder.castView(view, R.id.check_weather, "field 'mCheckWeather'");
    view = finder.findRequiredView(source, R.id.check_night, "field 'mCheckNight'");
    target.mCheckNight = finder.castView(view, R.id.check_night, "field 'mCheckNight'");
  }

  /**
   * Must null every field that bind sets.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mCheckDisaster = null;
    target.mCheckAir = null;
    target.mCheckWeather = null;
    target.mCheckNight = null;
  }
}
