/*
 * Connects AirReportFragment's seven view fields, six text views and one line chart, to the views
 * of the inflated fragment layout through ButterKnife's ViewBinder. bind fills the fields and
 * unbind clears them.
 */
package cn.fennoto.weather.features.airmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

import com.github.mikephil.charting.charts.LineChart;

public class AirReportFragment$$ViewBinder<T extends AirReportFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the fragment's inflated root, passed in by ButterKnife.bind(this, view). Each
     * required view is found by id and cast to its field's type. A missing id makes
     * findRequiredView fail with the quoted field name in its message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textview_all_work_in, "field 'textviewAllWorkIn'");
        target.textviewAllWorkIn = (TextView) finder.castView(view, R.id.textview_all_work_in, "field 'textviewAllWorkIn'");
        view = finder.findRequiredView(source, R.id.textview_all_touch, "field 'textviewAllTouch'");
        target.textviewAllTouch = (TextView) finder.castView(view, R.id.textview_all_touch, "field 'textviewAllTouch'");
        view = finder.findRequiredView(source, R.id.textView_smoke, "field 'textViewSmoke'");
        target.textViewSmoke = (TextView) finder.castView(view, R.id.textView_smoke, "field 'textViewSmoke'");
        view = finder.findRequiredView(source, R.id.textView_first, "field 'textViewFirst'");
        target.textViewFirst = (TextView) finder.castView(view, R.id.textView_first, "field 'textViewFirst'");
        view = finder.findRequiredView(source, R.id.textView_second, "field 'textViewSecond'");
        target.textViewSecond = (TextView) finder.castView(view, R.id.textView_second, "field 'textViewSecond'");
        view = finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
        target.textViewTime = (TextView) finder.castView(view, R.id.textView_time, "field 'textViewTime'");
        // The chart is cast to MPAndroidChart's LineChart, so the layout's chart_pm view must be
        // that type or a subclass of it.
        view = finder.findRequiredView(source, R.id.chart_pm, "field 'chartPm'");
        target.chartPm = (LineChart) finder.castView(view, R.id.chart_pm, "field 'chartPm'");
    }

    /**
     * Reached from the fragment's onDestroyView through ButterKnife.unbind, so the fields are null
     * while no view exists.
     */
    @Override public void unbind(T target) {
        target.textviewAllWorkIn = null;
        target.textviewAllTouch = null;
        target.textViewSmoke = null;
        target.textViewFirst = null;
        target.textViewSecond = null;
        target.textViewTime = null;
        target.chartPm = null;
    }
}
