/*
 * Binds the account screen's footprint list, toolbar, right-hand text view and pull-to-refresh
 * layout by id onto the activity's fields. bind finds each required view in source and casts it to
 * its field type, failing if an id is missing. unbind sets the same four fields back to null.
 */
package cn.fennoto.weather.features.user;

import android.view.View;

import cn.fennoto.weather.R;

public class AccountActivity$$ViewBinder<T extends cn.fennoto.weather.features.user.AccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_footprint, "field 'listFootprint'");
    target.listFootprint = finder.castView(view, R.id.list_footprint, "field 'listFootprint'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.swi_person_refresh, "field 'swiPersonRefresh'");
    target.swiPersonRefresh = finder.castView(view, R.id.swi_person_refresh, "field 'swiPersonRefresh'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.listFootprint = null;
    target.toolbar = null;
    target.txtRight = null;
    target.swiPersonRefresh = null;
  }
}
