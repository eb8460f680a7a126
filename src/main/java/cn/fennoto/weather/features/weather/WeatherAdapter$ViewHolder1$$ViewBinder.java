/*
 * Binds row 1's two forecast lists into ViewHolder1: a RecyclerView for hourly entries and a
 * ListViewForScrollView for daily entries. bind resolves each id as required and casts it, so a
 * missing or mismatched view fails the bind, and unbind nulls both fields.
 */
package cn.fennoto.weather.features.weather;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.ListViewForScrollView;

public class WeatherAdapter$ViewHolder1$$ViewBinder<T extends WeatherAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.weather_today_list, "field 'mWeatherTodayList'");
        target.mWeatherTodayList = finder.castView(view, R.id.weather_today_list, "field 'mWeatherTodayList'");
        view = finder.findRequiredView(source, R.id.weather_week_list, "field 'mWeatherWeekList'");
        target.mWeatherWeekList = finder.castView(view, R.id.weather_week_list, "field 'mWeatherWeekList'");
    }

    /**
     * Drops both references so the holder no longer keeps the lists.
     */
    @Override
    public void unbind(T target) {
        target.mWeatherTodayList = null;
        target.mWeatherWeekList = null;
    }
}
