/*
 * Wires the share-phone screen's views into SharePhoneActivity. bind looks up each required view
 * in the source by id, casts it to the field's type and stores it on the target. It also gives
 * both buttons debounced listeners that forward to the target's single onClick, and reads the
 * white color from resources. unbind clears the view fields so the target stops holding views.
 */
package cn.fennoto.weather.features.user;

import android.view.View;

import cn.fennoto.weather.R;

public class SharePhoneActivity$$ViewBinder<T extends cn.fennoto.weather.features.user.SharePhoneActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws using the quoted description if the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ed_share_phone, "field 'mEdSharePhone'");
    target.mEdSharePhone = finder.castView(view, R.id.ed_share_phone, "field 'mEdSharePhone'");
    view = finder.findRequiredView(source, R.id.ed_share_code, "field 'mEdShareCode'");
    target.mEdShareCode = finder.castView(view, R.id.ed_share_code, "field 'mEdShareCode'");
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = finder.castView(view, R.id.btn_verify, "field 'mBtnVerify'");
    // Both buttons route to the same target.onClick, which chooses an action by view id; the
    // debouncing wrapper ignores a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share_in, "field 'mBtnShareIn' and method 'onClick'");
    target.mBtnShareIn = finder.castView(view, R.id.btn_share_in, "field 'mBtnShareIn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The color is resolved once, at bind time, through the source's context; unbind leaves this
    // int alone since it holds no view.
    target.white = finder.getContext(source).getResources().getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    target.mEdSharePhone = null;
    target.mEdShareCode = null;
    target.mBtnVerify = null;
    target.mBtnShareIn = null;
    target.mToolbar = null;
  }
}
