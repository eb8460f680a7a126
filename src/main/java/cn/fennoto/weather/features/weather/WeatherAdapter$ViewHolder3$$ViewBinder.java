/*
 * Binds the life-index row into ViewHolder3. This row has eight TextViews that WeatherAdapter's
 * row 3 fills with index texts, plus the weather3Space spacer whose visibility follows the
 * adapter's space flag. Each id is resolved as required and cast to the field type, so a missing
 * view fails the bind, and unbind nulls all nine fields.
 */
package cn.fennoto.weather.features.weather;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.weather.R;

public class WeatherAdapter$ViewHolder3$$ViewBinder<T extends WeatherAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The eight text lookups run in the order row 3 fills them: clothes, sport, ill, wash,
        // car, plane, rouge, sun.
        view = finder.findRequiredView(source, R.id.weather_4_clothes, "field 'weather4Clothes'");
        target.weather4Clothes = finder.castView(view, R.id.weather_4_clothes, "field 'weather4Clothes'");
        view = finder.findRequiredView(source, R.id.weather_4_sport, "field 'weather4Sport'");
        target.weather4Sport = finder.castView(view, R.id.weather_4_sport, "field 'weather4Sport'");
        view = finder.findRequiredView(source, R.id.weather_4_ill, "field 'weather4Ill'");
        target.weather4Ill = finder.castView(view, R.id.weather_4_ill, "field 'weather4Ill'");
        view = finder.findRequiredView(source, R.id.weather_4_wash, "field 'weather4Wash'");
        target.weather4Wash = finder.castView(view, R.id.weather_4_wash, "field 'weather4Wash'");
        view = finder.findRequiredView(source, R.id.weather_4_car, "field 'weather4Car'");
        target.weather4Car = finder.castView(view, R.id.weather_4_car, "field 'weather4Car'");
        view = finder.findRequiredView(source, R.id.weather_4_plane, "field 'weather4Plane'");
        target.weather4Plane = finder.castView(view, R.id.weather_4_plane, "field 'weather4Plane'");
        view = finder.findRequiredView(source, R.id.weather_4_rouge, "field 'weather4Rouge'");
        target.weather4Rouge = finder.castView(view, R.id.weather_4_rouge, "field 'weather4Rouge'");
        view = finder.findRequiredView(source, R.id.weather_4_sun, "field 'weather4Sun'");
        target.weather4Sun = finder.castView(view, R.id.weather_4_sun, "field 'weather4Sun'");
        // The spacer's id has the 3 prefix while the text views use 4. Row 3 shows this spacer
        // exactly when row 0 hides its own weather0Space.
        view = finder.findRequiredView(source, R.id.weather_3_space, "field 'weather3Space'");
        target.weather3Space = finder.castView(view, R.id.weather_3_space, "field 'weather3Space'");
    }

    /**
     * Clears the eight text fields and the spacer, one for one with bind.
     */
    @Override
    public void unbind(T target) {
        target.weather4Clothes = null;
        target.weather4Sport = null;
        target.weather4Ill = null;
        target.weather4Wash = null;
        target.weather4Car = null;
        target.weather4Plane = null;
        target.weather4Rouge = null;
        target.weather4Sun = null;
        target.weather3Space = null;
    }
}
