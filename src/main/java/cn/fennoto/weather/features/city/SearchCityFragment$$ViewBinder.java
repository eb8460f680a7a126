/*
 * Binds the fragment's RecyclerView: bind finds the required city_edit_list view in the source and
 * casts it into cityEditList, and unbind sets that field back to null.
 */
package cn.fennoto.weather.features.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class SearchCityFragment$$ViewBinder<T extends SearchCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_edit_list, "field 'cityEditList'");
    target.cityEditList = finder.castView(view, R.id.city_edit_list, "field 'cityEditList'");
  }

  @Override public void unbind(T target) {
    target.cityEditList = null;
  }
}
