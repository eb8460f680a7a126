/*
 * Checks push-topic settings reached from drawer item 6. The chosen topics are seeded in the
 * jpush_tags preferences, whose jpush_city entry holds the city tag added to every set sent.
 * Pressing the toolbar's navigation icon sends the switches' tags plus the city tag to JPush and
 * saves them, so a reopened screen shows the same switches. Leaving with back changes neither the
 * tags sent nor the saved switches.
 */
package cn.fennoto.weather.system;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.system.SystemSetActivity;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push topics: the switches' set (with the city tag) goes to JPush when the navigation icon is pressed. */
public class SystemSetTest extends AppTestBase {

    private static SystemSetActivity openSettings() {
        // Every call builds a new home screen and a new settings screen, so a reopened screen
        // reads only what was saved.
        Intent intent = fromDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(), 6);
        return Robolectric.buildActivity(SystemSetActivity.class, intent).setup().get();
    }

    private static boolean checked(SystemSetActivity set, int id) {
        return ((SwitchCompat) set.findViewById(id)).isChecked();
    }

    @Test
    public void chosenTopicsReachPushOnNavigationAndShowNextTime() {
        // commit writes synchronously, so the settings screen reads air as chosen and my_city as
        // the city tag as soon as it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("jpush_tags", Context.MODE_PRIVATE).edit()
                .putString("air", "air").putString("jpush_city", "my_city").commit();
        SystemSetActivity set = openSettings();
        assertTrue(checked(set, R.id.check_air));
        // Air goes off, while weather and night go on. The tags then sent are weather, disturb for
        // the night switch, and the city tag.
        set.findViewById(R.id.check_air).performClick();
        set.findViewById(R.id.check_weather).performClick();
        set.findViewById(R.id.check_night).performClick();
        Toolbar toolbar = set.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which reaches the navigation icon
        // without its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitFor("the settings to close", set::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList("weather", "disturb", "my_city")), JPushInterface.getTags());

        SystemSetActivity again = openSettings();
        assertFalse(checked(again, R.id.check_air));
        assertTrue(checked(again, R.id.check_weather));
        assertTrue(checked(again, R.id.check_night));
        assertFalse(checked(again, R.id.check_disaster));
    }

    @Test
    public void backSendsNothing() {
        // The tags are read before the settings screen opens, so any change made by leaving it
        // would show in the comparison.
        Set<String> before = JPushInterface.getTags();
        SystemSetActivity set = openSettings();
        set.findViewById(R.id.check_disaster).performClick();
        set.onBackPressed();
        assertTrue(set.isFinishing());
        assertEquals(before, JPushInterface.getTags());
        // Reopened, the disaster switch is still off, so the click before back was not saved.
        assertFalse(checked(openSettings(), R.id.check_disaster));
    }
}
