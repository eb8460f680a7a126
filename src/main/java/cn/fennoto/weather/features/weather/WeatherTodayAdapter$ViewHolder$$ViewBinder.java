/*
 * Copies the three views of an hourly-forecast item into a WeatherTodayAdapter.ViewHolder and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field name if the layout lacks that view, then casts the view to the field's type before
 * assigning it.
 */
package cn.fennoto.weather.features.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherTodayAdapter$ViewHolder$$ViewBinder<T extends WeatherTodayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weather_today_time, "field 'weatherTodayTime'");
    target.weatherTodayTime = finder.castView(view, R.id.weather_today_time, "field 'weatherTodayTime'");
    view = finder.findRequiredView(source, R.id.weather_today_icon, "field 'weatherTodayIcon'");
    target.weatherTodayIcon = finder.castView(view, R.id.weather_today_icon, "field 'weatherTodayIcon'");
    view = finder.findRequiredView(source, R.id.weather_today_temp, "field 'weatherTodayTemp'");
    target.weatherTodayTemp = finder.castView(view, R.id.weather_today_temp, "field 'weatherTodayTemp'");
  }

  /**
   * Nulls the same three fields that bind set, so the holder no longer refers to the item's views.
   */
  @Override public void unbind(T target) {
    target.weatherTodayTime = null;
    target.weatherTodayIcon = null;
    target.weatherTodayTemp = null;
  }
}
