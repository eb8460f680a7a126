/*
 * Connects the views of an AirManagerActivity to its fields and click handler, and later detaches
 * them. bind looks up each view by its resource id in the given source, casts it to the field's
 * declared type and stores it on the target. Five of those views also get a click listener that
 * forwards to the target's single onClick method. unbind sets the same seventeen fields back to
 * null, so it only has an effect after bind, and afterwards the target holds no view references
 * through these fields.
 */
package cn.fennoto.weather.features.airmanager;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * T is bounded to AirManagerActivity so the binder can write the activity's fields directly; for
 * that to compile, those fields cannot be private.
 */
public class AirManagerActivity$$ViewBinder<T extends AirManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for views; the activity passes itself through
   * ButterKnife.bind(this). Each quoted description is only used in the error text when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a renamed or
    // removed id in the layout makes bind fail at once rather than later when the field is used.
    view = finder.findRequiredView(source, R.id.textView_smoke, "field 'textViewSmoke'");
    target.textViewSmoke = finder.castView(view, R.id.textView_smoke, "field 'textViewSmoke'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'mImgRight'");
    target.mImgRight = finder.castView(view, R.id.img_right, "field 'mImgRight'");
    view = finder.findRequiredView(source, R.id.chart_inhalation, "field 'mChartInhalation'");
    target.mChartInhalation = finder.castView(view, R.id.chart_inhalation, "field 'mChartInhalation'");
    view = finder.findRequiredView(source, R.id.check_bussine, "field 'mCheckBussine'");
    target.mCheckBussine = finder.castView(view, R.id.check_bussine, "field 'mCheckBussine'");
    view = finder.findRequiredView(source, R.id.check_car, "field 'mCheckCar'");
    target.mCheckCar = finder.castView(view, R.id.check_car, "field 'mCheckCar'");
    // The description names both the field and onClick because this one view serves both purposes;
    // the same lookup result is reused for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.txt_out, "field 'mTxtOut' and method 'onClick'");
    target.mTxtOut = finder.castView(view, R.id.txt_out, "field 'mTxtOut'");
    // The debouncing wrapper ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. Every bound click goes to the same
    // onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.check_out, "field 'mCheckOut'");
    target.mCheckOut = finder.castView(view, R.id.check_out, "field 'mCheckOut'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.txt_house, "field 'txtHouse' and method 'onClick'");
    target.txtHouse = finder.castView(view, R.id.txt_house, "field 'txtHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.check_house, "field 'checkHouse'");
    target.checkHouse = finder.castView(view, R.id.check_house, "field 'checkHouse'");
    view = finder.findRequiredView(source, R.id.txt_bussine, "field 'txtBussine' and method 'onClick'");
    target.txtBussine = finder.castView(view, R.id.txt_bussine, "field 'txtBussine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_car, "field 'txtCar' and method 'onClick'");
    target.txtCar = finder.castView(view, R.id.txt_car, "field 'txtCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textview_all_work_in, "field 'textviewAllWorkIn'");
    target.textviewAllWorkIn = finder.castView(view, R.id.textview_all_work_in, "field 'textviewAllWorkIn'");
    view = finder.findRequiredView(source, R.id.textview_all_touch, "field 'textviewAllTouch'");
    target.textviewAllTouch = finder.castView(view, R.id.textview_all_touch, "field 'textviewAllTouch'");
    view = finder.findRequiredView(source, R.id.relativelayout_chart, "field 'relativelayoutChart' and method 'onClick'");
    target.relativelayoutChart = finder.castView(view, R.id.relativelayout_chart, "field 'relativelayoutChart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textview_declare, "field 'textviewDeclare'");
    target.textviewDeclare = finder.castView(view, R.id.textview_declare, "field 'textviewDeclare'");
  }

  /**
   * Clears every field that bind set, but does not remove the click listeners from the views.
   */
  @Override public void unbind(T target) {
    target.textViewSmoke = null;
    target.mToolbar = null;
    target.mImgRight = null;
    target.mChartInhalation = null;
    target.mCheckBussine = null;
    target.mCheckCar = null;
    target.mTxtOut = null;
    target.mCheckOut = null;
    target.txtRight = null;
    target.txtHouse = null;
    target.checkHouse = null;
    target.txtBussine = null;
    target.txtCar = null;
    target.textviewAllWorkIn = null;
    target.textviewAllTouch = null;
    target.relativelayoutChart = null;
    target.textviewDeclare = null;
  }
}
