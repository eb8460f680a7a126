/*
 * Connects LoginActivity's view fields to its layout. bind looks up each view by resource id,
 * casts it to the field's type and stores it on the target, and unbind sets those same eight
 * fields back to null. Only the exit image gets a click listener here, a debouncing one that calls
 * the target's no-argument onClick.
 */
package cn.fennoto.weather.features.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed id
    // must exist in the view hierarchy passed as source.
    view = finder.findRequiredView(source, R.id.ed_login_phone, "field 'edLoginPhone'");
    target.edLoginPhone = finder.castView(view, R.id.ed_login_phone, "field 'edLoginPhone'");
    view = finder.findRequiredView(source, R.id.ed_login_pwd, "field 'edLoginPwd'");
    target.edLoginPwd = finder.castView(view, R.id.ed_login_pwd, "field 'edLoginPwd'");
    view = finder.findRequiredView(source, R.id.btn_login_in, "field 'btnLoginIn'");
    target.btnLoginIn = finder.castView(view, R.id.btn_login_in, "field 'btnLoginIn'");
    view = finder.findRequiredView(source, R.id.txt_forget_pwd, "field 'txtForgetPwd'");
    target.txtForgetPwd = finder.castView(view, R.id.txt_forget_pwd, "field 'txtForgetPwd'");
    view = finder.findRequiredView(source, R.id.txt_register, "field 'txtRegister'");
    target.txtRegister = finder.castView(view, R.id.txt_register, "field 'txtRegister'");
    view = finder.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onClick'");
    target.imgExit = finder.castView(view, R.id.img_exit, "field 'imgExit'");
    // The listener goes on the same view just cast into imgExit, and DebouncingOnClickListener
    // filters out rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login, "field 'mQqLogin'");
    target.mQqLogin = finder.castView(view, R.id.qq_login, "field 'mQqLogin'");
    view = finder.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin'");
    target.mWechatLogin = finder.castView(view, R.id.wechat_login, "field 'mWechatLogin'");
  }

  /**
   * Clears each field that bind filled, so the target stops holding the views once it is unbound;
   * the click listener on the exit image's view is left in place.
   */
  @Override public void unbind(T target) {
    target.edLoginPhone = null;
    target.edLoginPwd = null;
    target.btnLoginIn = null;
    target.txtForgetPwd = null;
    target.txtRegister = null;
    target.imgExit = null;
    target.mQqLogin = null;
    target.mWechatLogin = null;
  }
}
