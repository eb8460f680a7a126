/*
 * Binds the header holder's two hot grids by resource id: bind finds each required view in the
 * source and casts it into the matching holder field, and unbind sets both fields back to null so
 * the holder lets go of those views.
 */
package cn.fennoto.weather.features.city;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.GridViewForScrollView;

public class SearchCityAdapter$ViewHolder1$$ViewBinder<T extends SearchCityAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_city_list, "field 'hotCityList'");
    target.hotCityList = finder.castView(view, R.id.hot_city_list, "field 'hotCityList'");
    view = finder.findRequiredView(source, R.id.hot_view_list, "field 'hotViewList'");
    target.hotViewList = finder.castView(view, R.id.hot_view_list, "field 'hotViewList'");
  }

  @Override public void unbind(T target) {
    target.hotCityList = null;
    target.hotViewList = null;
  }
}
