/*
 * Wires the twelve views of the current-conditions row into a WeatherAdapter.ViewHolder0 and
 * releases them later. ButterKnife.bind in that holder's constructor runs bind with the holder's
 * item view as the source. Each id is looked up as required and cast to the field's declared type,
 * so a layout that lacks one of these ids, or holds a view of another type there, fails the bind.
 * unbind sets the same twelve fields back to null. bind must have run before the adapter reads any
 * of these fields.
 */
package cn.fennoto.weather.features.weather;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherAdapter$ViewHolder0$$ViewBinder<T extends WeatherAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The quoted text passed with each id only names the
        // field in the failure message when that view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.weather_0_space, "field 'weather0Space'");
        target.weather0Space = finder.castView(view, R.id.weather_0_space, "field 'weather0Space'");
        view = finder.findRequiredView(source, R.id.space, "field 'space'");
        target.space = finder.castView(view, R.id.space, "field 'space'");
        view = finder.findRequiredView(source, R.id.weather_icon, "field 'mWeatherIcon'");
        target.mWeatherIcon = finder.castView(view, R.id.weather_icon, "field 'mWeatherIcon'");
        view = finder.findRequiredView(source, R.id.weather_text, "field 'mWeatherText'");
        target.mWeatherText = finder.castView(view, R.id.weather_text, "field 'mWeatherText'");
        view = finder.findRequiredView(source, R.id.weather_temp, "field 'mWeatherTemp'");
        target.mWeatherTemp = finder.castView(view, R.id.weather_temp, "field 'mWeatherTemp'");
        view = finder.findRequiredView(source, R.id.weather_water, "field 'mWeatherWater'");
        target.mWeatherWater = finder.castView(view, R.id.weather_water, "field 'mWeatherWater'");
        view = finder.findRequiredView(source, R.id.weather_air, "field 'mWeatherAir'");
        target.mWeatherAir = finder.castView(view, R.id.weather_air, "field 'mWeatherAir'");
        view = finder.findRequiredView(source, R.id.weather_air_num, "field 'mWeatherAirNum'");
        target.mWeatherAirNum = finder.castView(view, R.id.weather_air_num, "field 'mWeatherAirNum'");
        view = finder.findRequiredView(source, R.id.weather_wind, "field 'mWeatherWind'");
        target.mWeatherWind = finder.castView(view, R.id.weather_wind, "field 'mWeatherWind'");
        view = finder.findRequiredView(source, R.id.img_voice, "field 'imgVoice'");
        target.imgVoice = finder.castView(view, R.id.img_voice, "field 'imgVoice'");
        view = finder.findRequiredView(source, R.id.weather_0_layout, "field 'weather0Layout'");
        target.weather0Layout = finder.castView(view, R.id.weather_0_layout, "field 'weather0Layout'");
        view = finder.findRequiredView(source, R.id.img_air, "field 'imgAir'");
        target.imgAir = finder.castView(view, R.id.img_air, "field 'imgAir'");
    }

    /**
     * Clears exactly the fields bind set, in the same order. The holder then refers to none of its
     * views until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.weather0Space = null;
        target.space = null;
        target.mWeatherIcon = null;
        target.mWeatherText = null;
        target.mWeatherTemp = null;
        target.mWeatherWater = null;
        target.mWeatherAir = null;
        target.mWeatherAirNum = null;
        target.mWeatherWind = null;
        target.imgVoice = null;
        target.weather0Layout = null;
        target.imgAir = null;
    }
}
