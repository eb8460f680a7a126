/*
 * Finds the rank, city name, AQI icon and AQI count views of one ranking row by id and stores them
 * in the holder's four fields. unbind sets those four fields back to null. Every lookup is
 * required, so the row layout must contain all four ids.
 */
package cn.fennoto.weather.features.city;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class CityRankAdapter$ViewHolder$$ViewBinder<T extends CityRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank, "field 'mRank'");
    target.mRank = finder.castView(view, R.id.rank, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.city_name, "field 'mCityName'");
    view = finder.findRequiredView(source, R.id.air_icon, "field 'mAirIcon'");
    target.mAirIcon = finder.castView(view, R.id.air_icon, "field 'mAirIcon'");
    view = finder.findRequiredView(source, R.id.air_count, "field 'mAirCount'");
    target.mAirCount = finder.castView(view, R.id.air_count, "field 'mAirCount'");
  }

  @Override public void unbind(T target) {
    target.mRank = null;
    target.mCityName = null;
    target.mAirIcon = null;
    target.mAirCount = null;
  }
}
