/*
 * Binds ForgetPwdActivity's phone, code, password and confirmation fields, its two buttons and its
 * exit image, and wires the exit image's click to the activity's onClick. Every lookup is
 * required, so bind must run once the layout holding all seven ids is in place. unbind clears the
 * seven view fields but leaves the click listener attached to the view.
 */
package cn.fennoto.weather.features.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'mEdRegisterPhone'");
    target.mEdRegisterPhone = finder.castView(view, R.id.ed_register_phone, "field 'mEdRegisterPhone'");
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'mEdRegisterCode'");
    target.mEdRegisterCode = finder.castView(view, R.id.ed_register_code, "field 'mEdRegisterCode'");
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify'");
    target.mBtnVerify = finder.castView(view, R.id.btn_verify, "field 'mBtnVerify'");
    view = finder.findRequiredView(source, R.id.ed_register_pwd, "field 'mEdRegisterPwd'");
    target.mEdRegisterPwd = finder.castView(view, R.id.ed_register_pwd, "field 'mEdRegisterPwd'");
    view = finder.findRequiredView(source, R.id.ed_register_pwd_check, "field 'mEdRegisterPwdCheck'");
    target.mEdRegisterPwdCheck = finder.castView(view, R.id.ed_register_pwd_check, "field 'mEdRegisterPwdCheck'");
    view = finder.findRequiredView(source, R.id.btn_register_in, "field 'mBtnRegisterIn'");
    target.mBtnRegisterIn = finder.castView(view, R.id.btn_register_in, "field 'mBtnRegisterIn'");
    // The description names both the field and the method, so a missing img_exit reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onClick'");
    target.imgExit = finder.castView(view, R.id.img_exit, "field 'imgExit'");
    // ButterKnife's DebouncingOnClickListener drops extra clicks arriving before the previous one
    // is handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEdRegisterPhone = null;
    target.mEdRegisterCode = null;
    target.mBtnVerify = null;
    target.mEdRegisterPwd = null;
    target.mEdRegisterPwdCheck = null;
    target.mBtnRegisterIn = null;
    target.imgExit = null;
  }
}
