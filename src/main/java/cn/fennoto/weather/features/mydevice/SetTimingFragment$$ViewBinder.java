/*
 * Finds the hour and minute wheels, the open and close tabs with their line views, and the set
 * button of the timing fragment. The open tab, close tab and set button all call the same
 * target.onClick(View) with the tapped view, so the fragment must tell them apart from that view.
 * unbind clears all seven fields.
 */
package cn.fennoto.weather.features.mydevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.weather.R;

public class SetTimingFragment$$ViewBinder<T extends cn.fennoto.weather.features.mydevice.SetTimingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_timing_hour, "field 'setTimingHour'");
    target.setTimingHour = finder.castView(view, R.id.set_timing_hour, "field 'setTimingHour'");
    view = finder.findRequiredView(source, R.id.set_timing_minute, "field 'setTimingMinute'");
    target.setTimingMinute = finder.castView(view, R.id.set_timing_minute, "field 'setTimingMinute'");
    view = finder.findRequiredView(source, R.id.timing_open_line, "field 'timingOpenLine'");
    // The line views are kept as plain View, with no cast.
    target.timingOpenLine = view;
    view = finder.findRequiredView(source, R.id.timing_open, "field 'timingOpen' and method 'onClick'");
    target.timingOpen = finder.castView(view, R.id.timing_open, "field 'timingOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; it is passed on so one handler can serve the open tab, the close
        // tab and the set button.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.timing_close_line, "field 'timingCloseLine'");
    target.timingCloseLine = view;
    view = finder.findRequiredView(source, R.id.timing_close, "field 'timingClose' and method 'onClick'");
    target.timingClose = finder.castView(view, R.id.timing_close, "field 'timingClose'");
    // Has the same shape as the open tab's listener, so a tap on the close tab also reaches
    // onClick with its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_timing_btn, "field 'setTimingBtn' and method 'onClick'");
    target.setTimingBtn = finder.castView(view, R.id.set_timing_btn, "field 'setTimingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the seven fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.setTimingHour = null;
    target.setTimingMinute = null;
    target.timingOpenLine = null;
    target.timingOpen = null;
    target.timingCloseLine = null;
    target.timingClose = null;
    target.setTimingBtn = null;
  }
}
