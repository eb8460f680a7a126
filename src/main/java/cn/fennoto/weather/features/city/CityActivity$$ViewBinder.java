/*
 * Binds CityActivity's five view fields and one color value through ButterKnife. Each view id is
 * looked up as required and cast to the field's declared type, and the white color is read from
 * the resources of the source's context. unbind clears only the view fields; white is an int, so
 * it keeps its value after unbinding.
 */
package cn.fennoto.weather.features.city;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class CityActivity$$ViewBinder<T extends cn.fennoto.weather.features.city.CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    target.cityLayout = finder.castView(view, R.id.city_layout, "field 'cityLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_city_btn, "field 'searchCityBtn'");
    target.searchCityBtn = finder.castView(view, R.id.search_city_btn, "field 'searchCityBtn'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'mSearchInput'");
    target.mSearchInput = finder.castView(view, R.id.search_input, "field 'mSearchInput'");
    // Resolved through the source's context rather than a view lookup, so this value needs no id
    // in the layout; it is assigned only after all five views are found.
    target.white = finder.getContext(source).getResources().getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    target.cityLayout = null;
    target.toolbar = null;
    target.searchCityBtn = null;
    target.mBtnAdd = null;
    target.mSearchInput = null;
  }
}
