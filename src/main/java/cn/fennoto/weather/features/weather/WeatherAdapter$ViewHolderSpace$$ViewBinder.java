/*
 * Binds the two Space views weather0Space and space into a WeatherAdapter.ViewHolderSpace, using
 * the same ids and fields as ViewHolder0's first two lookups. Both are required and cast, and
 * unbind nulls both.
 */
package cn.fennoto.weather.features.weather;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherAdapter$ViewHolderSpace$$ViewBinder<T extends WeatherAdapter.ViewHolderSpace> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.weather_0_space, "field 'weather0Space'");
        target.weather0Space = finder.castView(view, R.id.weather_0_space, "field 'weather0Space'");
        view = finder.findRequiredView(source, R.id.space, "field 'space'");
        target.space = finder.castView(view, R.id.space, "field 'space'");
    }

    @Override
    public void unbind(T target) {
        target.weather0Space = null;
        target.space = null;
    }
}
