/*
 * Runs the first-launch guide and checks what it leaves behind: a three-page pager, push tags, two
 * inactive but repeating default alarms in Database, and, when left from the last page, a start of
 * MainActivity and a stored "is_first" flag.
 */
package cn.fennoto.weather.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.alert.Alarm;
import cn.fennoto.weather.features.alert.Database;
import cn.fennoto.weather.features.main.GuideActivity;
import cn.fennoto.weather.features.main.MainActivity;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-run guide: three pages, push tags, two inactive default alarms, leave from page 3. */
public class GuideTest extends AppTestBase {
    @Test
    public void guideRegistersTagsStoresAlarmsAndLeavesFromItsLastPage() {
        // The alarm database is deactivated before the guide runs and opened again with init
        // below, so the alarms are read back from storage after the guide wrote them.
        Database.deactivate();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(JPushInterface.getTags().containsAll(List.of("air", "disaster", "weather")));

        Database.init(RuntimeEnvironment.getApplication());
        List<Alarm> alarms = Database.getAll();
        assertEquals(2, alarms.size());
        String[] names = {"起床", "上班"};
        int[] hours = {6, 8};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Wednesday (4)
        // this picks Alarm.Day.values()[3].
        Alarm.Day today = Alarm.Day.values()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        for (int i = 0; i < 2; i++) {
            Alarm alarm = alarms.get(i);
            assertEquals(names[i], alarm.getAlarmName());
            assertEquals(hours[i], alarm.getAlarmTime().get(Calendar.HOUR_OF_DAY));
            assertFalse(alarm.getAlarmActive());
            assertTrue(alarm.getAlarmRepeat());
            // Each default alarm's first repeat day is the day the guide ran.
            assertEquals(today, alarm.getDays()[0]);
        }

        // A tap on the first page does not leave the guide.
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());

        // Passing false jumps to the third page without animation, so its view is in place before
        // the click.
        pager.setCurrentItem(2, false);
        View last = pager.findViewById(R.id.loading_3);
        last.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default false means a missing key fails the assertion as well.
        assertTrue(guide.getSharedPreferences("config", 0).getBoolean("is_first", false));
    }
}
