/*
 * Binds the six views of a city or view-entry row holder by resource id. bind looks up each
 * required view in the source and casts it into the holder field's type: three text labels, two
 * icons and the delete button. unbind nulls the same six fields.
 */
package cn.fennoto.weather.features.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class SearchCityAdapter$ViewHolder2$$ViewBinder<T extends SearchCityAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field in the error that findRequiredView or castView raises
   * when the row layout lacks that id or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_city_name, "field 'searchCityName'");
    target.searchCityName = finder.castView(view, R.id.search_city_name, "field 'searchCityName'");
    view = finder.findRequiredView(source, R.id.search_city_air, "field 'searchCityAir'");
    target.searchCityAir = finder.castView(view, R.id.search_city_air, "field 'searchCityAir'");
    view = finder.findRequiredView(source, R.id.search_city_temp, "field 'searchCityTemp'");
    target.searchCityTemp = finder.castView(view, R.id.search_city_temp, "field 'searchCityTemp'");
    view = finder.findRequiredView(source, R.id.weather_icon, "field 'weatherIcon'");
    target.weatherIcon = finder.castView(view, R.id.weather_icon, "field 'weatherIcon'");
    view = finder.findRequiredView(source, R.id.aqi_icon, "field 'aqiIcon'");
    target.aqiIcon = finder.castView(view, R.id.aqi_icon, "field 'aqiIcon'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
  }

  @Override public void unbind(T target) {
    target.searchCityName = null;
    target.searchCityAir = null;
    target.searchCityTemp = null;
    target.weatherIcon = null;
    target.aqiIcon = null;
    target.btnDel = null;
  }
}
