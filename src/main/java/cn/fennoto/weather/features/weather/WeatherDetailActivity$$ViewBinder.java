/*
 * Fills the eleven view fields of WeatherDetailActivity from its inflated layout and clears them
 * again. bind looks up each id as a required view and casts it to the field's declared type, so a
 * missing id or a wrong view type fails at bind time with the quoted field name in the error.
 * unbind nulls the same fields so the activity no longer references its views. Unlike the share
 * dialog binder, it attaches no listeners.
 */
package cn.fennoto.weather.features.weather;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherDetailActivity$$ViewBinder<T extends WeatherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused: each pair of lines finds a view and stores it before the
   * next lookup overwrites it.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weahter_detail_date, "field 'weahterDetailDate'");
    target.weahterDetailDate = finder.castView(view, R.id.weahter_detail_date, "field 'weahterDetailDate'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.weather_detail_icon, "field 'mWeatherDetailIcon'");
    target.mWeatherDetailIcon = finder.castView(view, R.id.weather_detail_icon, "field 'mWeatherDetailIcon'");
    view = finder.findRequiredView(source, R.id.weather_detail_weather, "field 'mWeatherDetailWeather'");
    target.mWeatherDetailWeather = finder.castView(view, R.id.weather_detail_weather, "field 'mWeatherDetailWeather'");
    view = finder.findRequiredView(source, R.id.weather_detail_temp, "field 'mWeatherDetailTemp'");
    target.mWeatherDetailTemp = finder.castView(view, R.id.weather_detail_temp, "field 'mWeatherDetailTemp'");
    view = finder.findRequiredView(source, R.id.icon_temp, "field 'mIconTemp'");
    target.mIconTemp = finder.castView(view, R.id.icon_temp, "field 'mIconTemp'");
    view = finder.findRequiredView(source, R.id.icon_sd, "field 'mIconSd'");
    target.mIconSd = finder.castView(view, R.id.icon_sd, "field 'mIconSd'");
    view = finder.findRequiredView(source, R.id.icon_ziwaixian, "field 'mIconZiwaixian'");
    target.mIconZiwaixian = finder.castView(view, R.id.icon_ziwaixian, "field 'mIconZiwaixian'");
    view = finder.findRequiredView(source, R.id.bottom_wind, "field 'mBottomWind'");
    target.mBottomWind = finder.castView(view, R.id.bottom_wind, "field 'mBottomWind'");
    view = finder.findRequiredView(source, R.id.bottom_clothes, "field 'mBottomClothes'");
    target.mBottomClothes = finder.castView(view, R.id.bottom_clothes, "field 'mBottomClothes'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.city_name, "field 'mCityName'");
  }

  /**
   * Nulls exactly the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.weahterDetailDate = null;
    target.toolbar = null;
    target.mWeatherDetailIcon = null;
    target.mWeatherDetailWeather = null;
    target.mWeatherDetailTemp = null;
    target.mIconTemp = null;
    target.mIconSd = null;
    target.mIconZiwaixian = null;
    target.mBottomWind = null;
    target.mBottomClothes = null;
    target.mCityName = null;
  }
}
