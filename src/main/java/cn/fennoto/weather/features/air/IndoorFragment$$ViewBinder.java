/*
 * Binds the indoor fragment's day chart, empty button and chart layout from the given root view,
 * each as a required lookup cast to its field type. unbind sets all three back to null. The source
 * is the fragment's inflated view, so this can only run after inflation.
 */
package cn.fennoto.weather.features.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class IndoorFragment$$ViewBinder<T extends IndoorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_day, "field 'chartDay'");
    target.chartDay = finder.castView(view, R.id.chart_day, "field 'chartDay'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.chart_layout, "field 'mChartLayout'");
    target.mChartLayout = finder.castView(view, R.id.chart_layout, "field 'mChartLayout'");
  }

  @Override public void unbind(T target) {
    target.chartDay = null;
    target.mBtnEmpty = null;
    target.mChartLayout = null;
  }
}
