/*
 * Looks up each view the personal-info form needs through the ButterKnife Finder and stores it in
 * the matching package-visible field of PersonalInfoActivity; unbind later nulls those same
 * fields. Every field follows the same two steps: findRequiredView fetches the view by id from the
 * source, then castView checks it against the field's type. bind has to run after the activity's
 * layout is set, because every id is looked up in that layout.
 */
package cn.fennoto.weather.features.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field. The Finder uses it in its error message when the id
    // is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = (TextView) finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (ImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.ed_user_name, "field 'edUserName'");
    target.edUserName = (EditText) finder.castView(view, R.id.ed_user_name, "field 'edUserName'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = (RadioButton) finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = (RadioButton) finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    // rgSex is bound to the group that holds rbMan and rbWoman, as separate views. The buttons are
    // read directly in the activity, not through the group.
    target.rgSex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = (TextView) finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.ed_email, "field 'edEmail'");
    target.edEmail = (EditText) finder.castView(view, R.id.ed_email, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.ed_realname, "field 'edRealname'");
    target.edRealname = (EditText) finder.castView(view, R.id.ed_realname, "field 'edRealname'");
    view = finder.findRequiredView(source, R.id.rl_img_head, "field 'rlImgHead'");
    target.rlImgHead = (RelativeLayout) finder.castView(view, R.id.rl_img_head, "field 'rlImgHead'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same eleven fields that bind sets, so the activity no longer holds
    // references to the views after it is unbound.
    target.toolbar = null;
    target.txtRight = null;
    target.imgHead = null;
    target.edUserName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgSex = null;
    target.txtPhone = null;
    target.edEmail = null;
    target.edRealname = null;
    target.rlImgHead = null;
  }
}
