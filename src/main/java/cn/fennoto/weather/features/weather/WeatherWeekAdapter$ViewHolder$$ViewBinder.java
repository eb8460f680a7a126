/*
 * Wires the five views of a daily-forecast row into a WeatherWeekAdapter.ViewHolder and clears
 * them again. For each field, bind first finds the view by id with findRequiredView, which fails
 * with the quoted field name if the view is missing. It then casts the view to the field's
 * declared type and stores it. unbind resets every one of those fields to null.
 */
package cn.fennoto.weather.features.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherWeekAdapter$ViewHolder$$ViewBinder<T extends WeatherWeekAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weather_week_week, "field 'mWeatherWeekWeek'");
    target.mWeatherWeekWeek = finder.castView(view, R.id.weather_week_week, "field 'mWeatherWeekWeek'");
    view = finder.findRequiredView(source, R.id.weather_week_date, "field 'mWeatherWeekDate'");
    target.mWeatherWeekDate = finder.castView(view, R.id.weather_week_date, "field 'mWeatherWeekDate'");
    view = finder.findRequiredView(source, R.id.weather_week_icon, "field 'mWeatherWeekIcon'");
    target.mWeatherWeekIcon = finder.castView(view, R.id.weather_week_icon, "field 'mWeatherWeekIcon'");
    view = finder.findRequiredView(source, R.id.weather_week_hot, "field 'mWeatherWeekHot'");
    target.mWeatherWeekHot = finder.castView(view, R.id.weather_week_hot, "field 'mWeatherWeekHot'");
    view = finder.findRequiredView(source, R.id.weather_week_cold, "field 'mWeatherWeekCold'");
    target.mWeatherWeekCold = finder.castView(view, R.id.weather_week_cold, "field 'mWeatherWeekCold'");
  }

  /**
   * Undoes bind field by field, so that a holder which outlives its row does not keep the row's
   * views reachable.
   */
  @Override public void unbind(T target) {
    target.mWeatherWeekWeek = null;
    target.mWeatherWeekDate = null;
    target.mWeatherWeekIcon = null;
    target.mWeatherWeekHot = null;
    target.mWeatherWeekCold = null;
  }
}
