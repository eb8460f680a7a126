/*
 * Binds AlertListActivity's toolbar, alarm list and add button from the inflated layout into the
 * target's fields, and clears those fields on unbind.
 */
package cn.fennoto.weather.features.alert;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class AlertListActivity$$ViewBinder<T extends AlertListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks the id; castView then
    // casts to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.alert_list, "field 'mAlertList'");
    target.mAlertList = finder.castView(view, R.id.alert_list, "field 'mAlertList'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the views once it is unbound.
    target.mToolbar = null;
    target.mAlertList = null;
    target.mAdd = null;
  }
}
