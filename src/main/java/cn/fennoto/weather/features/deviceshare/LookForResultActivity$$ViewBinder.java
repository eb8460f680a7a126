/*
 * Binds LookForResultActivity's four view fields to views in the given source by id, and clears
 * them again on unbind.
 */
package cn.fennoto.weather.features.deviceshare;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class LookForResultActivity$$ViewBinder<T extends LookForResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout missing any of these ids fails here instead of
   * leaving a null field; castView then gives the view as the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_lookfor_commit, "field 'btnLookforCommit'");
    target.btnLookforCommit = finder.castView(view, R.id.btn_lookfor_commit, "field 'btnLookforCommit'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'mUserPhoto'");
    target.mUserPhoto = finder.castView(view, R.id.user_photo, "field 'mUserPhoto'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnLookforCommit = null;
    target.mUserPhoto = null;
    target.mUserName = null;
  }
}
