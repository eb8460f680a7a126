/*
 * Checks the path from a forecast day on the home page to its detail screen. The first test waits
 * for the location page's weather, scrolls the page's list and taps the second day of the week
 * list. It then takes the intent that MainActivity started and builds WeatherDetailActivity from
 * it. The shown texts are compared with a forecast fetched again through UserPresenterImp, before
 * and after tapping the fifth date in the seven-day strip. The second test starts the detail
 * screen with only a city extra and expects an empty strip.
 */
package cn.fennoto.weather.weather;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.weather.WeatherDetailActivity;
import cn.fennoto.weather.features.weather.WeatherDetailAdapter;
import cn.fennoto.weather.features.weather.WeatherShowFragment;
import cn.fennoto.weather.model.bean.WeatherPMBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static cn.fennoto.weather.main.HomeTest.page;
import static cn.fennoto.weather.main.HomeTest.temperature;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A forecast day on the home page opens its detail; the seven-day strip switches days. */
public class WeatherDetailTest extends AppTestBase {
    @Test
    public void forecastDayOpensItsDetailAndTheStripSwitchesDays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the location page's weather", () -> temperature(page(main, 0)).length() > 0);
        WeatherShowFragment page = page(main, 0);
        RecyclerView list = page.getView().findViewById(R.id.weather_list);
        // Scrolling to row 1 and idling the looper lets the RecyclerView lay that row out before
        // the week list inside it is looked up and clicked.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> week = page.getView().findViewById(R.id.weather_week_list);
        // Position 1 is the second forecast day, so the detail screen is later compared with
        // days.get(1).
        week.performItemClick(week.getChildAt(1), 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The expected days are fetched again with the same city and coordinates the page uses, so
        // the asserts do not depend on fixed forecast values.
        List<WeatherPMBean.ContentBean.ForcastBean> days = first(new UserPresenterImp(main)
                .getWeatherPmLocation("北京市", "39.9219", "116.4436", "1")).getContent().getForcast();
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        assertEquals("北京市", text(detail, R.id.city_name));
        assertDay(detail, days.get(1));

        RecyclerView strip = detail.findViewById(R.id.weahter_detail_date);
        // Counting children only works because all seven dates are laid out at once.
        assertEquals(7, strip.getChildCount());
        // Tapping the date at adapter position 4 should switch both the shown day and the
        // adapter's selection to index 4.
        strip.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDay(detail, days.get(4));
        assertEquals(4, ((WeatherDetailAdapter) strip.getAdapter()).getSelection());
    }

    @Test
    public void withoutAForecastOnlyTheCityIsShown() {
        // Only the city extra is put in the intent, with no forecast data. So the screen has a
        // name to show but no days to list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity.class)
                .putExtra("cn.fennoto.weatherto_weather_detail_city", "北京市");
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市", text(detail, R.id.city_name));
        // Zero children in the date strip means no day was bound at all.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.weahter_detail_date)).getChildCount());
    }

    /**
     * The expected temperature is night before day, e.g. night 2 and day 10 give "2℃ - 10℃". The
     * clothes text is compared without its last character, e.g. "ABC" is expected as "AB". An
     * empty clothes value makes substring throw StringIndexOutOfBoundsException.
     */
    private static void assertDay(WeatherDetailActivity detail, WeatherPMBean.ContentBean.ForcastBean day) {
        assertEquals(day.getNight_air_temperature() + "℃ - " + day.getDay_air_temperature() + "℃",
                text(detail, R.id.weather_detail_temp));
        assertEquals(day.getAqi(), text(detail, R.id.icon_sd));
        assertEquals(day.getClothes().substring(0, day.getClothes().length() - 1), text(detail, R.id.bottom_clothes));
    }

    private static String text(WeatherDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
