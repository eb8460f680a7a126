/*
 * Binds the life-scenes screen's views into the activity's fields and wires click handling for its
 * editable time labels. bind() looks up each required view in the layout, casts it and stores it
 * in the matching field. It attaches a debounced click listener to eight of the time labels, and
 * each listener forwards to the activity's single onClick. unbind() clears the same twelve fields
 * so the activity no longer holds references to the views.
 */
package cn.fennoto.weather.features.airmanager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

/**
 * Works on any subclass of LifeScenesActivity, because it writes only the fields and the onClick
 * method declared there.
 */
public class LifeScenesActivity$$ViewBinder<T extends LifeScenesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids. Each block looks the view up, stores it
   * in the field, and may attach a listener, so a field is set before its listener can fire.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing id surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'mTxtRight'");
    target.mTxtRight = finder.castView(view, R.id.txt_right, "field 'mTxtRight'");
    // The description names both the field and onClick because this one view serves both. The
    // message tells which binding broke.
    view = finder.findRequiredView(source, R.id.txt_work_house_time, "field 'mTxtWorkHouseTime' and method 'onClick'");
    target.mTxtWorkHouseTime = finder.castView(view, R.id.txt_work_house_time, "field 'mTxtWorkHouseTime'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so one fast double
    // tap opens the hour dialog once. Every editable label forwards to the same target.onClick,
    // which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_work_bussine_time, "field 'mTxtWorkBussineTime' and method 'onClick'");
    target.mTxtWorkBussineTime = finder.castView(view, R.id.txt_work_bussine_time, "field 'mTxtWorkBussineTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_work_car_time, "field 'mTxtWorkCarTime' and method 'onClick'");
    target.mTxtWorkCarTime = finder.castView(view, R.id.txt_work_car_time, "field 'mTxtWorkCarTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_work_out_time, "field 'mTxtWorkOutTime' and method 'onClick'");
    target.mTxtWorkOutTime = finder.castView(view, R.id.txt_work_out_time, "field 'mTxtWorkOutTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The "else" labels get no listener and are absent from the activity's @OnClick list, so
    // tapping them does nothing. The activity fills them with the hours left over.
    view = finder.findRequiredView(source, R.id.txt_work_else_time, "field 'mTxtWorkElseTime'");
    target.mTxtWorkElseTime = finder.castView(view, R.id.txt_work_else_time, "field 'mTxtWorkElseTime'");
    view = finder.findRequiredView(source, R.id.txt_week_house_time, "field 'mTxtWeekHouseTime' and method 'onClick'");
    target.mTxtWeekHouseTime = finder.castView(view, R.id.txt_week_house_time, "field 'mTxtWeekHouseTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_week_bussine_time, "field 'mTxtWeekBussineTime' and method 'onClick'");
    target.mTxtWeekBussineTime = finder.castView(view, R.id.txt_week_bussine_time, "field 'mTxtWeekBussineTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_week_car_time, "field 'mTxtWeekCarTime' and method 'onClick'");
    target.mTxtWeekCarTime = finder.castView(view, R.id.txt_week_car_time, "field 'mTxtWeekCarTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_week_out_time, "field 'mTxtWeekOutTime' and method 'onClick'");
    target.mTxtWeekOutTime = finder.castView(view, R.id.txt_week_out_time, "field 'mTxtWeekOutTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The holiday "else" label is handled the same way as the working-day one: field only, no
    // click handling.
    view = finder.findRequiredView(source, R.id.txt_week_else_time, "field 'mTxtWeekElseTime'");
    target.mTxtWeekElseTime = finder.castView(view, R.id.txt_week_else_time, "field 'mTxtWeekElseTime'");
  }

  /**
   * Sets each field bound above back to null, so the views can be released. Any access to these
   * fields after unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTxtRight = null;
    target.mTxtWorkHouseTime = null;
    target.mTxtWorkBussineTime = null;
    target.mTxtWorkCarTime = null;
    target.mTxtWorkOutTime = null;
    target.mTxtWorkElseTime = null;
    target.mTxtWeekHouseTime = null;
    target.mTxtWeekBussineTime = null;
    target.mTxtWeekCarTime = null;
    target.mTxtWeekOutTime = null;
    target.mTxtWeekElseTime = null;
  }
}
