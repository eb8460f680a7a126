/*
 * Drives GuideActivity directly instead of going through the launcher. Jumping the pager to its
 * third page and clicking loading_3 must start MainActivity and finish the guide, and a second
 * GuideActivity must then forward straight to MainActivity. The intent captured from the first run
 * starts MainActivity, which has to show a temperature from the server.
 */
package cn.fennoto.weather;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.fennoto.weather.features.main.GuideActivity;
import cn.fennoto.weather.features.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartShowsGuideThenHome() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        ((ViewPager) guide.get().findViewById(R.id.guide_viewpager)).setCurrentItem(2, false);
        guide.get().findViewById(R.id.loading_3).performClick();
        Intent next = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.get().isFinishing());

        // This fresh guide is expected to forward at once, so the tap above must have been
        // recorded somewhere that outlives the first activity.
        ActivityController<GuideActivity> again = Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor("the server's weather on the home screen", () -> {
            TextView temperature = main.get().findViewById(R.id.weather_temp);
            return temperature != null && temperature.getText().length() > 0;
        });
    }
}
