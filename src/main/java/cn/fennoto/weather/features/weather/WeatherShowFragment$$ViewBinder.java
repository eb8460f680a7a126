/*
 * Binds the fragment's list and pull-to-refresh views into its fields by resource ID and clears
 * them again. ButterKnife calls bind when the fragment binds its layout and unbind when it
 * unbinds.
 */
package cn.fennoto.weather.features.weather;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherShowFragment$$ViewBinder<T extends cn.fennoto.weather.features.weather.WeatherShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the ID, and castView
    // then casts the view to the field's type.
    view = (View) finder.findRequiredView(source, R.id.weather_list, "field 'weatherList'");
    target.weatherList = (RecyclerView) finder.castView(view, R.id.weather_list, "field 'weatherList'");
    view = (View) finder.findRequiredView(source, R.id.refresh_weather, "field 'mRefreshWeather'");
    target.mRefreshWeather = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_weather, "field 'mRefreshWeather'");
  }

  @Override
  public void unbind(T target) {
    target.weatherList = null;
    target.mRefreshWeather = null;
  }
}
