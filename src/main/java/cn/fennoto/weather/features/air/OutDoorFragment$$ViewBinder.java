/*
 * Binds the outdoor fragment's single line chart from the given view as a required lookup, and
 * nulls it again in unbind so the fragment no longer holds the view.
 */
package cn.fennoto.weather.features.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class OutDoorFragment$$ViewBinder<T extends OutDoorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_day, "field 'chartDay'");
    target.chartDay = finder.castView(view, R.id.chart_day, "field 'chartDay'");
  }

  @Override public void unbind(T target) {
    target.chartDay = null;
  }
}
