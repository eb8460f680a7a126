/*
 * Binds the weather screen's views into a WeatherFragment. bind looks up each required view by id
 * under the given source, casts it to the field's type and stores it on the target. unbind nulls
 * the same eight fields so the target no longer holds its view references.
 */
package cn.fennoto.weather.features.weather;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherFragment$$ViewBinder<T extends WeatherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent, so every
    // listed id must exist in the inflated layout. castView then converts the view to the declared
    // field type.
    view = finder.findRequiredView(source, R.id.weather_viewpager, "field 'weatherViewpager'");
    target.weatherViewpager = finder.castView(view, R.id.weather_viewpager, "field 'weatherViewpager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_date, "field 'toolbarDate'");
    target.toolbarDate = finder.castView(view, R.id.toolbar_date, "field 'toolbarDate'");
    view = finder.findRequiredView(source, R.id.toolbar_week, "field 'toolbarWeek'");
    target.toolbarWeek = finder.castView(view, R.id.toolbar_week, "field 'toolbarWeek'");
    view = finder.findRequiredView(source, R.id.toolbar_share, "field 'toolbarShare'");
    target.toolbarShare = finder.castView(view, R.id.toolbar_share, "field 'toolbarShare'");
    view = finder.findRequiredView(source, R.id.weather_to_city_select, "field 'weatherToCitySelect'");
    target.weatherToCitySelect = finder.castView(view, R.id.weather_to_city_select, "field 'weatherToCitySelect'");
    view = finder.findRequiredView(source, R.id.dot_layout, "field 'mDotLayout'");
    target.mDotLayout = finder.castView(view, R.id.dot_layout, "field 'mDotLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_city, "field 'mToolbarCity'");
    target.mToolbarCity = finder.castView(view, R.id.toolbar_city, "field 'mToolbarCity'");
  }

  /**
   * Reached through ButterKnife.unbind; after it, these fields read null until the next bind.
   */
  @Override public void unbind(T target) {
    target.weatherViewpager = null;
    target.toolbar = null;
    target.toolbarDate = null;
    target.toolbarWeek = null;
    target.toolbarShare = null;
    target.weatherToCitySelect = null;
    target.mDotLayout = null;
    target.mToolbarCity = null;
  }
}
