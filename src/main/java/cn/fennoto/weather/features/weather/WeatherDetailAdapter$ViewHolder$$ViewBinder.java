/*
 * Binds the four views of one day cell into a WeatherDetailAdapter.ViewHolder and clears them on
 * unbind. Each lookup is required and cast to the field's type, so an item layout that lacks one
 * of these ids, or uses a different view type, fails when the holder is built. No listeners are
 * attached here, because the adapter sets the cell's click handler itself.
 */
package cn.fennoto.weather.features.weather;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherDetailAdapter$ViewHolder$$ViewBinder<T extends WeatherDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weather_detail_week, "field 'weatherDetailWeek'");
    target.weatherDetailWeek = finder.castView(view, R.id.weather_detail_week, "field 'weatherDetailWeek'");
    view = finder.findRequiredView(source, R.id.weather_detail_date, "field 'weatherDetailDate'");
    target.weatherDetailDate = finder.castView(view, R.id.weather_detail_date, "field 'weatherDetailDate'");
    view = finder.findRequiredView(source, R.id.weather_detail_icon, "field 'weatherDetailIcon'");
    target.weatherDetailIcon = finder.castView(view, R.id.weather_detail_icon, "field 'weatherDetailIcon'");
    view = finder.findRequiredView(source, R.id.weather_detail_bg, "field 'weatherDetailBg'");
    target.weatherDetailBg = finder.castView(view, R.id.weather_detail_bg, "field 'weatherDetailBg'");
  }

  @Override public void unbind(T target) {
    target.weatherDetailWeek = null;
    target.weatherDetailDate = null;
    target.weatherDetailIcon = null;
    target.weatherDetailBg = null;
  }
}
