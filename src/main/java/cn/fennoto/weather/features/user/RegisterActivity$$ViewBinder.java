/*
 * Binds the registration screen's eight views to RegisterActivity fields. For the exit icon and
 * the login row, it also attaches click listeners that forward to target.onClick. unbind nulls the
 * same eight fields but does not remove the listeners from the views.
 */
package cn.fennoto.weather.features.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is fetched with findRequiredView and then type-checked with castView. The quoted
    // text is what the Finder reports if either step fails.
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'mEdRegisterPhone'");
    target.mEdRegisterPhone = (EditText) finder.castView(view, R.id.ed_register_phone, "field 'mEdRegisterPhone'");
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'mEdRegisterCode'");
    target.mEdRegisterCode = (EditText) finder.castView(view, R.id.ed_register_code, "field 'mEdRegisterCode'");
    view = finder.findRequiredView(source, R.id.ed_register_pwd, "field 'mEdRegisterPwd'");
    target.mEdRegisterPwd = (EditText) finder.castView(view, R.id.ed_register_pwd, "field 'mEdRegisterPwd'");
    view = finder.findRequiredView(source, R.id.ed_register_pwd_check, "field 'mEdRegisterPwdCheck'");
    target.mEdRegisterPwdCheck = (EditText) finder.castView(view, R.id.ed_register_pwd_check, "field 'mEdRegisterPwdCheck'");
    view = finder.findRequiredView(source, R.id.btn_register_in, "field 'mBtnRegisterIn'");
    target.mBtnRegisterIn = (Button) finder.castView(view, R.id.btn_register_in, "field 'mBtnRegisterIn'");
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify'");
    target.mBtnVerify = (Button) finder.castView(view, R.id.btn_verify, "field 'mBtnVerify'");
    // The description names both the field and the method, because this view also gets a click
    // handler and the error text should mention both.
    view = finder.findRequiredView(source, R.id.img_exit, "field 'mImgExit' and method 'onClick'");
    target.mImgExit = (ImageView) finder.castView(view, R.id.img_exit, "field 'mImgExit'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view; target.onClick chooses what to do from its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    // btn_login is a LinearLayout in the layout, so castView checks it against that type.
    target.mBtnLogin = (LinearLayout) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eight view fields are cleared, and the click listeners stay attached to their
    // views.
    target.mEdRegisterPhone = null;
    target.mEdRegisterCode = null;
    target.mEdRegisterPwd = null;
    target.mEdRegisterPwdCheck = null;
    target.mBtnRegisterIn = null;
    target.mBtnVerify = null;
    target.mImgExit = null;
    target.mBtnLogin = null;
  }
}
