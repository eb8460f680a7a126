/*
 * Fills the fragment's two annotated view fields from a source view by their ids, and clears them
 * again on unbind.
 */
package cn.fennoto.weather.features.city;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class SearchCityInputFragment$$ViewBinder<T extends SearchCityInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.city_input_list, "field 'cityInputList'");
    target.cityInputList = finder.castView(view, R.id.city_input_list, "field 'cityInputList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.cityInputList = null;
    target.mRefresh = null;
  }
}
