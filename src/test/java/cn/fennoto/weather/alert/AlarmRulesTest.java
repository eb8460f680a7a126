/*
 * Robolectric tests of the alarm rules: one test works out the expected next ring times by moving
 * the current time with `at` and compares them with `Alarm.getNextAlarmTime`. The other stores
 * alarms through the static `Database`, updates and reads them back, then checks which alarm
 * `scheduleNextAlarm` hands to the shadow `AlarmManager`. `Database.deactivate` and
 * `Database.init` run before any create, update or getAll call. The scheduled alarm is read back
 * from the serialized "alarm" extra of the pending intent.
 */
package cn.fennoto.weather.alert;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.features.alert.Alarm;
import cn.fennoto.weather.features.alert.AlarmAlertBroadcastReciever;
import cn.fennoto.weather.features.alert.Database;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The next ring time of an alarm, the stored alarms, and which of them is scheduled. */
public class AlarmRulesTest extends AppTestBase {
    @Test
    public void nextRingFollowsTheDaysOrTheNextOccurrence() {
        Calendar now = Calendar.getInstance();
        Alarm weekly = new Alarm();
        weekly.setAlarmTime("06:30");
        // The day index is DAY_OF_WEEK minus one, so Calendar's first day (1) maps to the first
        // `Alarm.Day` value; only the day two days ahead is set on the alarm.
        Calendar inTwoDays = at(now, 2 * 24 * 60);
        weekly.addDay(Alarm.Day.values()[inTwoDays.get(Calendar.DAY_OF_WEEK) - 1]);
        // The expected time keeps the date two days ahead, with seconds and milliseconds already
        // zeroed by `at`, and only the hour and minute moved to 06:30.
        inTwoDays.set(Calendar.HOUR_OF_DAY, 6);
        inTwoDays.set(Calendar.MINUTE, 30);
        assertEquals(inTwoDays, weekly.getNextAlarmTime());

        // A minute ago: a one-off alarm, or one repeating on no day, rings tomorrow; one repeating
        // on today only rings a week later.
        Calendar minuteAgo = at(now, -1);
        // Example: at 10:00:37 now, minuteAgo is 09:59:00, which has passed today, so the expected
        // ring is 09:59:00 the next day.
        Alarm once = alarm(minuteAgo, false);
        assertEquals(at(minuteAgo, 24 * 60), once.getNextAlarmTime());
        assertEquals(at(minuteAgo, 24 * 60), alarm(minuteAgo, true).getNextAlarmTime());
        Alarm today = alarm(minuteAgo, true);
        today.addDay(Alarm.Day.values()[minuteAgo.get(Calendar.DAY_OF_WEEK) - 1]);
        assertEquals(at(minuteAgo, 7 * 24 * 60), today.getNextAlarmTime());
        // A time two minutes ahead has not passed yet, so the alarm rings today at that same
        // minute.
        assertEquals(at(now, 2), alarm(at(now, 2), false).getNextAlarmTime());
    }

    @Test
    public void storedAlarmsAreUpdatedListedAndTheEarliestActiveIsScheduled() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Database.deactivate();
        Database.init(app);
        Calendar now = Calendar.getInstance();
        Alarm late = alarm(at(now, 120), false);
        late.setAlarmName("晚");
        Alarm early = alarm(at(now, 60), false);
        // Late is created before early, and the assertions below expect getAll to list them in
        // this order.
        Database.create(late);
        Database.create(early);
        // These changes are made after create, so only the update call below writes them to
        // storage.
        early.setAlarmName("早");
        early.setDifficulty(Alarm.Difficulty.MEDIUM);
        early.addDay(Alarm.Day.FRIDAY);
        early.addDay(Alarm.Day.MONDAY);
        early.setVibrate(true);
        early.setMusic("content://media/external/audio/media/8");
        Database.update(early);

        List<Alarm> stored = Database.getAll();
        assertEquals("晚", stored.get(0).getAlarmName());
        Alarm read = stored.get(1);
        assertEquals(early.getId(), read.getId());
        assertEquals("早", read.getAlarmName());
        assertEquals(Alarm.Difficulty.MEDIUM, read.getDifficulty());
        // The days were added Friday then Monday but are read back Monday first.
        assertArrayEquals(new Alarm.Day[]{Alarm.Day.MONDAY, Alarm.Day.FRIDAY}, read.getDays());
        assertEquals("content://media/external/audio/media/8", read.getMusic());
        assertEquals(at(now, 60), read.getNextAlarmTime());
        assertFalse(read.getAlarmRepeat());

        // With both active, the alarm due in 60 minutes is chosen over the one due in 120.
        AlarmAlertBroadcastReciever.scheduleNextAlarm(app);
        assertEquals("早", scheduled(alarms).getAlarmName());
        early.setAlarmActive(false);
        Database.update(early);
        AlarmAlertBroadcastReciever.scheduleNextAlarm(app);
        // After rescheduling the shadow holds a single alarm, so the earlier schedule for the
        // early alarm is not left beside the new one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("晚", scheduled(alarms).getAlarmName());
        assertEquals(at(now, 120).getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
        Database.deleteEntry(late);
        AlarmAlertBroadcastReciever.scheduleNextAlarm(app);
        // Only the inactive early alarm is left, so nothing is scheduled, yet getAll still returns
        // it.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(1, Database.getAll().size());
    }

    /** now moved by the given minutes, to the whole minute. */
    private static Calendar at(Calendar now, int minutes) {
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MINUTE, minutes);
        return c;
    }

    private static Alarm alarm(Calendar time, boolean repeat) {
        Alarm alarm = new Alarm();
        alarm.setAlarmTime(time);
        alarm.setAlarmRepeat(repeat);
        return alarm;
    }

    /**
     * Throws a NullPointerException when nothing is scheduled, so callers use it only after an
     * alarm is expected.
     */
    private static Alarm scheduled(ShadowAlarmManager alarms) {
        return (Alarm) shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getSerializableExtra("alarm");
    }
}
