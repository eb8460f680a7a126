/*
 * Binds the fifteen views of the device row into ViewHolder2. These are the connection switch, the
 * gallery, its left and right arrow images, the outer weather3 block, and two groups of five text
 * views, one under ids containing city and one under ids containing home. bind resolves every id
 * as required from the source and casts it to the field's type, so a missing or mismatched view
 * stops the bind. unbind nulls all fifteen fields. WeatherAdapter's row-2 code reads the switch's
 * checked state, pages the gallery through the arrows, and shows or hides weather3, so these must
 * be bound before that row is bound.
 */
package cn.fennoto.weather.features.weather;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.widgets.gallery.Gallery;

public class WeatherAdapter$ViewHolder2$$ViewBinder<T extends WeatherAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The switch is cast to SwitchCompat and the gallery to the app's own Gallery type. The
        // adapter calls setChecked and isChecked on the first, and getCurrentItem, setCurrentItem,
        // setOnPageListener and setAdapter on the second.
        view = finder.findRequiredView(source, R.id.weather_3_switch, "field 'weather3Switch'");
        target.weather3Switch = finder.castView(view, R.id.weather_3_switch, "field 'weather3Switch'");
        view = finder.findRequiredView(source, R.id.weather_3_gallery, "field 'weather3Gallery'");
        target.weather3Gallery = finder.castView(view, R.id.weather_3_gallery, "field 'weather3Gallery'");
        view = finder.findRequiredView(source, R.id.turn_left, "field 'turnLeft'");
        target.turnLeft = finder.castView(view, R.id.turn_left, "field 'turnLeft'");
        view = finder.findRequiredView(source, R.id.turn_right, "field 'turnRight'");
        target.turnRight = finder.castView(view, R.id.turn_right, "field 'turnRight'");
        view = finder.findRequiredView(source, R.id.weather_3_city, "field 'weather3City'");
        target.weather3City = finder.castView(view, R.id.weather_3_city, "field 'weather3City'");
        view = finder.findRequiredView(source, R.id.weather_3_city_temp, "field 'weather3CityTemp'");
        target.weather3CityTemp = finder.castView(view, R.id.weather_3_city_temp, "field 'weather3CityTemp'");
        view = finder.findRequiredView(source, R.id.weather_3_water, "field 'weather3Water'");
        target.weather3Water = finder.castView(view, R.id.weather_3_water, "field 'weather3Water'");
        view = finder.findRequiredView(source, R.id.weather_3_city_pm, "field 'weather3CityPm'");
        target.weather3CityPm = finder.castView(view, R.id.weather_3_city_pm, "field 'weather3CityPm'");
        view = finder.findRequiredView(source, R.id.weather_3_city_level, "field 'weather3CityLevel'");
        target.weather3CityLevel = finder.castView(view, R.id.weather_3_city_level, "field 'weather3CityLevel'");
        view = finder.findRequiredView(source, R.id.weather_3_home, "field 'weather3Home'");
        target.weather3Home = finder.castView(view, R.id.weather_3_home, "field 'weather3Home'");
        view = finder.findRequiredView(source, R.id.weather_3_home_temp, "field 'weather3HomeTemp'");
        target.weather3HomeTemp = finder.castView(view, R.id.weather_3_home_temp, "field 'weather3HomeTemp'");
        view = finder.findRequiredView(source, R.id.weather_3_home_water, "field 'weather3HomeWater'");
        target.weather3HomeWater = finder.castView(view, R.id.weather_3_home_water, "field 'weather3HomeWater'");
        view = finder.findRequiredView(source, R.id.weather_3_home_pm, "field 'weather3HomePm'");
        target.weather3HomePm = finder.castView(view, R.id.weather_3_home_pm, "field 'weather3HomePm'");
        view = finder.findRequiredView(source, R.id.weather_3_home_level, "field 'weather3HomeLevel'");
        target.weather3HomeLevel = finder.castView(view, R.id.weather_3_home_level, "field 'weather3HomeLevel'");
        // weather3 is the LinearLayout that row 2 makes visible when devices are listed and GONE
        // when there are none.
        view = finder.findRequiredView(source, R.id.weather_3, "field 'weather3'");
        target.weather3 = finder.castView(view, R.id.weather_3, "field 'weather3'");
    }

    /**
     * Nulling the fields drops only the holder's references. The views themselves, and any
     * listeners the adapter set on them, are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.weather3Switch = null;
        target.weather3Gallery = null;
        target.turnLeft = null;
        target.turnRight = null;
        target.weather3City = null;
        target.weather3CityTemp = null;
        target.weather3Water = null;
        target.weather3CityPm = null;
        target.weather3CityLevel = null;
        target.weather3Home = null;
        target.weather3HomeTemp = null;
        target.weather3HomeWater = null;
        target.weather3HomePm = null;
        target.weather3HomeLevel = null;
        target.weather3 = null;
    }
}
