/*
 * Copies every view the detail screen needs from the inflated layout into the activity's fields,
 * and clears them again. ButterKnife calls bind with a Finder and a source; for this activity the
 * source is the activity itself after setContentView. Each field is filled by a lookup by resource
 * id and then a cast to the field's declared type. unbind sets the same fields back to null. The
 * class lives in the activity's package because the fields it writes have package-level access,
 * and both methods must cover the same set of fields to stay in step.
 */
package cn.fennoto.weather.features.mydevice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.VerticalProgressBar;

/**
 * The type parameter lets one binder serve DeviceDetailActivity or a subclass of it. Every
 * assignment uses only fields declared on DeviceDetailActivity, so the generic bound gives the
 * binder all the access it needs.
 */
public class DeviceDetailActivity$$ViewBinder<T extends DeviceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another. findRequiredView throws when the id is absent from the
   * source, so a single missing view stops binding and leaves every later field unset. The quoted
   * description is only text for that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each assignment reads it before the next lookup
    // overwrites it.
    View view;
    // The id and the field name in the description must name the same element, or an error message
    // would point at the wrong field.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    // castView checks the found view against the field's type. A layout element of the wrong class
    // therefore fails here, with the same description, instead of failing later inside the
    // activity.
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_device_address, "field 'txtDeviceAddress'");
    target.txtDeviceAddress = finder.castView(view, R.id.txt_device_address, "field 'txtDeviceAddress'");
    view = finder.findRequiredView(source, R.id.txt_device_weather, "field 'txtDeviceWeather'");
    target.txtDeviceWeather = finder.castView(view, R.id.txt_device_weather, "field 'txtDeviceWeather'");
    view = finder.findRequiredView(source, R.id.txt_device_thermometer, "field 'txtDeviceThermometer'");
    target.txtDeviceThermometer = finder.castView(view, R.id.txt_device_thermometer, "field 'txtDeviceThermometer'");
    view = finder.findRequiredView(source, R.id.txt_te, "field 'txtTe'");
    target.txtTe = finder.castView(view, R.id.txt_te, "field 'txtTe'");
    view = finder.findRequiredView(source, R.id.txt_in_tempature, "field 'txtInTempature'");
    target.txtInTempature = finder.castView(view, R.id.txt_in_tempature, "field 'txtInTempature'");
    view = finder.findRequiredView(source, R.id.txt_out_tempature, "field 'txtOutTempature'");
    target.txtOutTempature = finder.castView(view, R.id.txt_out_tempature, "field 'txtOutTempature'");
    view = finder.findRequiredView(source, R.id.txt_close, "field 'txtClose'");
    target.txtClose = finder.castView(view, R.id.txt_close, "field 'txtClose'");
    view = finder.findRequiredView(source, R.id.txt_in_close, "field 'txtInClose'");
    target.txtInClose = finder.castView(view, R.id.txt_in_close, "field 'txtInClose'");
    view = finder.findRequiredView(source, R.id.txt_out_wuran, "field 'txtOutWuran'");
    target.txtOutWuran = finder.castView(view, R.id.txt_out_wuran, "field 'txtOutWuran'");
    view = finder.findRequiredView(source, R.id.pb_lvxin, "field 'pbLvxin'");
    target.pbLvxin = finder.castView(view, R.id.pb_lvxin, "field 'pbLvxin'");
    view = finder.findRequiredView(source, R.id.txt_lvxin_num, "field 'txtLvxinNum'");
    target.txtLvxinNum = finder.castView(view, R.id.txt_lvxin_num, "field 'txtLvxinNum'");
    // The check boxes bound from here on get their listeners from the activity only after binding
    // returns. Binding has to finish first, because those listener calls would otherwise run on
    // null fields.
    view = finder.findRequiredView(source, R.id.rb_switchs, "field 'rbSwitchs'");
    target.rbSwitchs = finder.castView(view, R.id.rb_switchs, "field 'rbSwitchs'");
    view = finder.findRequiredView(source, R.id.main_selector, "field 'mainSelector'");
    target.mainSelector = finder.castView(view, R.id.main_selector, "field 'mainSelector'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.rb_auto, "field 'rbAuto'");
    target.rbAuto = finder.castView(view, R.id.rb_auto, "field 'rbAuto'");
    view = finder.findRequiredView(source, R.id.rb_leaf, "field 'rbLeaf'");
    target.rbLeaf = finder.castView(view, R.id.rb_leaf, "field 'rbLeaf'");
    view = finder.findRequiredView(source, R.id.rb_time, "field 'rbTime'");
    target.rbTime = finder.castView(view, R.id.rb_time, "field 'rbTime'");
    view = finder.findRequiredView(source, R.id.tb_wind, "field 'tbWind'");
    target.tbWind = finder.castView(view, R.id.tb_wind, "field 'tbWind'");
    view = finder.findRequiredView(source, R.id.txt_in_air, "field 'txtInAir'");
    target.txtInAir = finder.castView(view, R.id.txt_in_air, "field 'txtInAir'");
    view = finder.findRequiredView(source, R.id.txt_out_air, "field 'txtOutAir'");
    target.txtOutAir = finder.castView(view, R.id.txt_out_air, "field 'txtOutAir'");
    view = finder.findRequiredView(source, R.id.rl_lx, "field 'rlLx'");
    target.rlLx = finder.castView(view, R.id.rl_lx, "field 'rlLx'");
    view = finder.findRequiredView(source, R.id.txt_run_time, "field 'txtRunTime'");
    target.txtRunTime = finder.castView(view, R.id.txt_run_time, "field 'txtRunTime'");
    view = finder.findRequiredView(source, R.id.img_in_point, "field 'imgInPoint'");
    target.imgInPoint = finder.castView(view, R.id.img_in_point, "field 'imgInPoint'");
    view = finder.findRequiredView(source, R.id.img_out_point, "field 'imgOutPoint'");
    target.imgOutPoint = finder.castView(view, R.id.img_out_point, "field 'imgOutPoint'");
    // The target field is a plain View, so the found view is stored as it is, with no cast. Any
    // view class at this id satisfies it.
    view = finder.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.viewShadow = view;
    // rbAuto1, rbLeaf1 and tbWind1 are bound separately from rbAuto, rbLeaf and tbWind. Both sets
    // must exist in the layout, even though the activity's open and close show only one set at a
    // time.
    view = finder.findRequiredView(source, R.id.rb_auto1, "field 'rbAuto1'");
    target.rbAuto1 = finder.castView(view, R.id.rb_auto1, "field 'rbAuto1'");
    view = finder.findRequiredView(source, R.id.rb_leaf1, "field 'rbLeaf1'");
    target.rbLeaf1 = finder.castView(view, R.id.rb_leaf1, "field 'rbLeaf1'");
    view = finder.findRequiredView(source, R.id.tb_wind1, "field 'tbWind1'");
    target.tbWind1 = finder.castView(view, R.id.tb_wind1, "field 'tbWind1'");
    view = finder.findRequiredView(source, R.id.rl_tem_in, "field 'rlTemIn'");
    target.rlTemIn = finder.castView(view, R.id.rl_tem_in, "field 'rlTemIn'");
    view = finder.findRequiredView(source, R.id.rl_tem_out, "field 'rlTemOut'");
    target.rlTemOut = finder.castView(view, R.id.rl_tem_out, "field 'rlTemOut'");
    // The twelve bar fields, six indoor and six outdoor, are of the project's VerticalProgressBar
    // type. The layout must declare that class at these ids for the cast to pass.
    view = finder.findRequiredView(source, R.id.pb_air_in_you, "field 'pbAirInYou'");
    target.pbAirInYou = finder.castView(view, R.id.pb_air_in_you, "field 'pbAirInYou'");
    view = finder.findRequiredView(source, R.id.pb_air_in_liang, "field 'pbAirInLiang'");
    target.pbAirInLiang = finder.castView(view, R.id.pb_air_in_liang, "field 'pbAirInLiang'");
    view = finder.findRequiredView(source, R.id.pb_air_in_qingdu, "field 'pbAirInQingdu'");
    target.pbAirInQingdu = finder.castView(view, R.id.pb_air_in_qingdu, "field 'pbAirInQingdu'");
    view = finder.findRequiredView(source, R.id.pb_air_in_zhongdu, "field 'pbAirInZhongdu'");
    target.pbAirInZhongdu = finder.castView(view, R.id.pb_air_in_zhongdu, "field 'pbAirInZhongdu'");
    view = finder.findRequiredView(source, R.id.pb_air_in_yanzhong, "field 'pbAirInYanzhong'");
    target.pbAirInYanzhong = finder.castView(view, R.id.pb_air_in_yanzhong, "field 'pbAirInYanzhong'");
    view = finder.findRequiredView(source, R.id.pb_air_in_zhong, "field 'pbAirInZhong'");
    target.pbAirInZhong = finder.castView(view, R.id.pb_air_in_zhong, "field 'pbAirInZhong'");
    view = finder.findRequiredView(source, R.id.pb_air_out_you, "field 'pbAirOutYou'");
    target.pbAirOutYou = finder.castView(view, R.id.pb_air_out_you, "field 'pbAirOutYou'");
    view = finder.findRequiredView(source, R.id.pb_air_out_liang, "field 'pbAirOutLiang'");
    target.pbAirOutLiang = finder.castView(view, R.id.pb_air_out_liang, "field 'pbAirOutLiang'");
    view = finder.findRequiredView(source, R.id.pb_air_out_qingdu, "field 'pbAirOutQingdu'");
    target.pbAirOutQingdu = finder.castView(view, R.id.pb_air_out_qingdu, "field 'pbAirOutQingdu'");
    view = finder.findRequiredView(source, R.id.pb_air_out_zhongdu, "field 'pbAirOutZhongdu'");
    target.pbAirOutZhongdu = finder.castView(view, R.id.pb_air_out_zhongdu, "field 'pbAirOutZhongdu'");
    view = finder.findRequiredView(source, R.id.pb_air_out_zhong, "field 'pbAirOutZhong'");
    target.pbAirOutZhong = finder.castView(view, R.id.pb_air_out_zhong, "field 'pbAirOutZhong'");
    view = finder.findRequiredView(source, R.id.pb_air_out_yanzhong, "field 'pbAirOutYanzhong'");
    target.pbAirOutYanzhong = finder.castView(view, R.id.pb_air_out_yanzhong, "field 'pbAirOutYanzhong'");
  }

  /**
   * Nulls every field that bind filled, so the activity stops holding its views. Any activity code
   * that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.txtRight = null;
    target.imgRight = null;
    target.toolbar = null;
    target.txtDeviceAddress = null;
    target.txtDeviceWeather = null;
    target.txtDeviceThermometer = null;
    target.txtTe = null;
    target.txtInTempature = null;
    target.txtOutTempature = null;
    target.txtClose = null;
    target.txtInClose = null;
    target.txtOutWuran = null;
    target.pbLvxin = null;
    target.txtLvxinNum = null;
    target.rbSwitchs = null;
    target.mainSelector = null;
    target.llDetail = null;
    target.rbAuto = null;
    target.rbLeaf = null;
    target.rbTime = null;
    target.tbWind = null;
    target.txtInAir = null;
    target.txtOutAir = null;
    target.rlLx = null;
    target.txtRunTime = null;
    target.imgInPoint = null;
    target.imgOutPoint = null;
    target.viewShadow = null;
    target.rbAuto1 = null;
    target.rbLeaf1 = null;
    target.tbWind1 = null;
    target.rlTemIn = null;
    target.rlTemOut = null;
    target.pbAirInYou = null;
    target.pbAirInLiang = null;
    target.pbAirInQingdu = null;
    target.pbAirInZhongdu = null;
    target.pbAirInYanzhong = null;
    target.pbAirInZhong = null;
    target.pbAirOutYou = null;
    target.pbAirOutLiang = null;
    target.pbAirOutQingdu = null;
    target.pbAirOutZhongdu = null;
    target.pbAirOutZhong = null;
    target.pbAirOutYanzhong = null;
  }
}
