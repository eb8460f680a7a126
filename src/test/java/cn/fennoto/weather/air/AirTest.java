/*
 * Exercises the air screen for a signed-up user, whose earlier lookups decide the outdoor chart's
 * daily PM2.5 points and the footprint city list. chart() finds the chart of whichever page
 * fragment currently has a view. city() forces a layout so RecyclerView rows exist. band() mirrors
 * the colour bands that the point circles must use. Data arrives asynchronously, so each test
 * polls with waitFor after building AirActivity.
 */
package cn.fennoto.weather.air;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.air.AirActivity;
import cn.fennoto.weather.features.air.IndoorFragment;
import cn.fennoto.weather.features.air.OutDoorFragment;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.presenter.UserPresenterImp;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** My air: the outdoor PM2.5 of the last week coloured by band, the indoor intake, the city lists. */
public class AirTest extends AppTestBase {

    /**
     * Returns null until a fragment of the wanted class has a view, so callers test for null
     * inside their waitFor; the first matching fragment wins.
     */
    private static LineChart chart(AirActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.chart_day);
            }
        }
        return null;
    }

    private static String city(RecyclerView list, int position) {
        // Measuring with 0 (UNSPECIFIED) and laying out in a 1000x200 box makes the RecyclerView
        // create its child rows; a row that does not fit would be missing from getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_air_city)).getText().toString();
    }

    /**
     * The limits are exclusive upper bounds checked from low to high. For example, 81 fails 35 and
     * 75 and passes 115, giving api_bad_1; 196 gives api_bad_3; 250 or more falls through to
     * api_bad_4.
     */
    private static int band(float pm) {
        int[] limits = {35, 75, 115, 150, 250};
        int[] colors = {R.color.api_y, R.color.api_l, R.color.api_bad_1, R.color.api_bad_2, R.color.api_bad_3};
        for (int i = 0; i < limits.length; i++) {
            if (pm < limits[i]) {
                return ContextCompat.getColor(RuntimeEnvironment.getApplication(), colors[i]);
            }
        }
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.api_bad_4);
    }

    @Test
    public void myAirChartsTheWeekWhereIWasAndListsCities() {
        signUp("13900040001", "air14a");
        Context context = RuntimeEnvironment.getApplication();
        // Looking at Harbin's weather today leaves the footprint the outdoor history follows.
        first(new UserPresenterImp(context).getWeatherPmSimple("哈尔滨市", "", ""));

        AirActivity air = Robolectric.buildActivity(AirActivity.class).setup().get();
        waitFor("the outdoor chart", () -> chart(air, OutDoorFragment.class) != null
                && chart(air, OutDoorFragment.class).getData() != null);
        // Only the first data set is checked, entry by entry in index order.
        ILineDataSet days = chart(air, OutDoorFragment.class).getData().getDataSets().get(0);
        // Harbin's daily figures, the oldest day first, each point in its band's colour.
        float[] expected = {81, 196, 73, 55, 147, 88, 62};
        assertEquals(expected.length, days.getEntryCount());
        for (int i = 0; i < expected.length; i++) {
            // The 0.01 tolerance absorbs float rounding in the chart's Y values.
            assertEquals(expected[i], days.getEntryForIndex(i).getY(), 0.01);
            assertEquals(band(expected[i]), days.getCircleColor(i));
        }

        RecyclerView footprint = air.findViewById(R.id.my_footprint);
        RecyclerView best = air.findViewById(R.id.best_city);
        // Waits until both lists reach their final sizes: one footprint city from the single
        // lookup, and five best cities.
        waitFor("the city lists", () -> footprint.getAdapter().getItemCount() == 1 && best.getAdapter().getItemCount() == 5);
        assertEquals("哈尔滨市", city(footprint, 0));
        // Shenzhen's air is the best at every hour of the day.
        assertEquals("深圳市", city(best, 0));
    }

    @Test
    public void indoorWaitsForALocationAndOutdoorForAFootprint() {
        signUp("13900040002", "air14b");
        Context context = RuntimeEnvironment.getApplication();
        // The device screen's indoor button opens the indoor page first.
        Intent indoorFirst = new Intent().putExtra("out", false);
        AirActivity air = Robolectric.buildActivity(AirActivity.class, indoorFirst).setup().get();
        // findFragmentById returns the page now in air_fragment, which is the indoor page because
        // the extra out=false was passed.
        Fragment indoor = air.getSupportFragmentManager().findFragmentById(R.id.air_fragment);
        View empty = indoor.getView().findViewById(R.id.btn_empty);
        waitFor("the empty notice", () -> empty.getVisibility() == View.VISIBLE);
        // The empty notice and the chart layout are exclusive: one is shown and the other is GONE.
        assertEquals(View.GONE, indoor.getView().findViewById(R.id.chart_layout).getVisibility());

        // No place looked up yet: the outdoor week has no point and the footprint no city.
        air.findViewById(R.id.set).performClick();
        waitFor("the outdoor chart", () -> chart(air, OutDoorFragment.class) != null
                && chart(air, OutDoorFragment.class).getData() != null);
        // The data object exists but holds no entries, which differs from getData() still being
        // null.
        assertEquals(0, chart(air, OutDoorFragment.class).getData().getEntryCount());
        RecyclerView best = air.findViewById(R.id.best_city);
        waitFor("the best cities", () -> best.getAdapter().getItemCount() == 5);
        assertEquals(0, ((RecyclerView) air.findViewById(R.id.my_footprint)).getAdapter().getItemCount());

        // Once the home screen has located the device, a tap on the notice asks again and the
        // indoor page charts what was breathed in on each day of the week.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits until the home screen has written get_city into the get_location
        // preferences, so the indoor request that follows can see a location.
        SharedPreferences location = context.getSharedPreferences("get_location", Context.MODE_PRIVATE);
        waitFor("the location fix", () -> location.contains("get_city"));
        air.findViewById(R.id.normal).performClick();
        // The empty view captured earlier is reused here, so this relies on the same indoor
        // fragment being shown again, not a new one.
        empty.performClick();
        waitFor("the indoor chart", () -> chart(air, IndoorFragment.class).getData() != null);
        assertEquals(View.GONE, empty.getVisibility());
        // Seven entries, one for each day of the week.
        assertEquals(7, chart(air, IndoorFragment.class).getData().getEntryCount());
    }

    @Test
    public void aRecreatedScreenShowsItsPageOnce() {
        ActivityController<AirActivity> air = Robolectric.buildActivity(AirActivity.class).setup();
        // recreate() destroys and rebuilds the activity. Restored fragments plus any added again
        // in onCreate would both sit in air_fragment, and that is what the count of unhidden pages
        // catches.
        air.recreate();
        int pages = 0;
        for (Fragment fragment : air.get().getSupportFragmentManager().getFragments()) {
            pages += fragment.getId() == R.id.air_fragment && !fragment.isHidden() ? 1 : 0;
        }
        assertEquals(1, pages);
    }
}
