/*
 * Covers alarms from creation on ClockSetActivity, through scheduling with AlarmManager, to the
 * ring screen's sound, speech and vibration. A fake media provider answers song queries with two
 * rows, and ShadowMediaPlayer is told how long media runs and which source fails. Every player
 * created is collected, so last() returns the newest. Helpers tap a view and drain the main looper
 * in one step, fill in dialogs, and pick music through MusicListActivity's result. ring() fires a
 * scheduled alarm found by the name in its saved intent, then builds the activity the receiver
 * started. The tests share the static Database, so each one first deactivates it.
 */
package cn.fennoto.weather.alert;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.alert.Alarm;
import cn.fennoto.weather.features.alert.AlarmRepeatService;
import cn.fennoto.weather.features.alert.AlertListActivity;
import cn.fennoto.weather.features.alert.ClockRingActivity;
import cn.fennoto.weather.features.alert.ClockSetActivity;
import cn.fennoto.weather.features.alert.Database;
import cn.fennoto.weather.features.alert.MusicListActivity;
import cn.fennoto.weather.features.clock.ClockBroadDialog;
import cn.fennoto.weather.features.clock.ClockListActivity;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.widgets.wheelview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarms set on their screens, scheduled with the alarm manager and rung. */
public class AlarmJobTest extends AppTestBase {
    /**
     * A picked song's uri is this base plus the row's id; for example, the second row, id 8, gives
     * .../media/8.
     */
    private static final Uri SONGS = Uri.parse("content://media/external/audio/media");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the create listener registered in phone(), so the last entry is
     * the newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Shadow of the app's AlarmManager, fetched again before each test in phone().
     */
    private ShadowAlarmManager alarms;

    /** The phone's media store, holding two songs. */
    public static class Songs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever projection the caller asks for, so the two values in each
            // row must match its columns in order, an id and then a title; a projection of another
            // length makes addRow throw.
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[]{7, "晨曲"});
            songs.addRow(new Object[]{8, "鸟鸣"});
            return songs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phone() {
        // The store is static: an earlier test's database is closed before this one starts.
        Database.deactivate();
        Robolectric.setupContentProvider(Songs.class, "media");
        // The tone and the songs play; a uri naming no file can't be opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Setting Uri.parse("empty") as a source throws, so an alarm whose music is "empty" cannot
        // open it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("empty")), new IOException("no file"));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void setsAlarmsThatRingWithTheWeatherOrASong() {
        // The home screen keeps today's weather of the place, which the alarm speaks.
        String[][] xian = {{"lat", "34.3416"}, {"lng", "108.9398"}, {"province", "陕西省"},
                {"city", "西安市"}, {"district", "新城区"}};
        // The properties are set only around the home screen's launch and cleared in finally, even
        // when the wait fails, so no later test sees this location.
        for (String[] setting : xian) {
            System.setProperty("weather.location." + setting[0], setting[1]);
        }
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor("today's weather kept", () -> "西安市".equals(
                    app.getSharedPreferences("alert_info", 0).getString("alert_city", "")));
        } finally {
            for (String[] setting : xian) {
                System.clearProperty("weather.location." + setting[0]);
            }
        }

        ActivityController<AlertListActivity> list = Robolectric.buildActivity(AlertListActivity.class).setup();
        ClockSetActivity set = add(list.get());
        LoopView hour = set.findViewById(R.id.clock_hour);
        turn(hour, 2);
        // The hour is read back from the wheel instead of being worked out, and %02d pads it; for
        // example, 7 becomes "07:".
        String time = String.format("%02d:", hour.getSelectedItem());
        label(set, "起床");
        choose(set, R.id.clock_set_way, R.id.radio1);
        assertEquals("响铃", text(set, R.id.text_way));
        click(set.findViewById(R.id.finish));
        assertTrue(set.isFinishing());
        // The pause-to-resume cycle is how the list picks up the saved alarm before its rows are
        // read.
        list.pause().stop().restart().start().resume();
        idle();
        View row = row(list.get(), 0);
        assertTrue(text(row, R.id.time).startsWith(time));
        assertEquals("起床", text(row, R.id.tips));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the minus one turns it into a zero-based index
        // into Alarm.Day.
        assertEquals(Alarm.Day.values()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1].toString(),
                text(row, R.id.day));

        ClockRingActivity ring = ring("起床");
        // Xi'an today: haze by day, overcast at night, 13 and 2 degrees, said low to high.
        assertTrue(text(ring, R.id.ring_weather).endsWith("2-13℃"));
        // spoken() is passed as the message, so a failure shows the whole sentence.
        assertTrue(spoken(), spoken().contains("西安市,今天") && spoken().contains(",霾转阴,温度2到13摄氏度,空气质量"));
        // radio1 on the way row means the built-in tone, the raw resource ka.
        assertEquals(R.raw.ka, shadowOf(last()).getSourceResId());
        assertTrue(last().isPlaying());
        assertFalse(vibrator().isVibrating());
        click(ring.findViewById(R.id.btn_repeat));
        assertFalse(last().isPlaying());
        assertTrue(ring.isFinishing());
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.peekNextScheduledAlarm();
        // Snooze is 300000 ms, five minutes from now, within 5 s to allow for the time the test
        // takes.
        assertEquals(System.currentTimeMillis() + 300000, snooze.triggerAtTime, 5000);
        assertTrue(shadowOf(snooze.operation).isImmutable());

        // A second alarm that vibrates and plays a song from the phone; the first is switched off.
        set = add(list.get());
        label(set, "音乐");
        // radio3 makes this alarm vibrate, as asserted when it rings; radio1 on the broadcast row
        // opens the music list that pick() answers.
        choose(set, R.id.clock_set_way, R.id.radio3);
        choose(set, R.id.clock_set_broad, R.id.radio1);
        pick(set, 1);
        assertEquals("音乐", text(set, R.id.ring_way));
        click(set.findViewById(R.id.finish));
        list.pause().stop().restart().start().resume();
        idle();
        assertEquals("音乐", text(row(list.get(), 1), R.id.tips));
        // Row 0 is the first alarm; its switch is tapped off.
        click(row(list.get(), 0).findViewById(R.id.swithc_open));
        assertFalse(((SwitchCompat) row(list.get(), 0).findViewById(R.id.swithc_open)).isChecked());

        ring = ring("音乐");
        assertTrue(vibrator().isVibrating());
        assertEquals(Uri.withAppendedPath(SONGS, "8"), shadowOf(last()).getSourceUri());
        assertTrue(last().isPlaying());
        // The toolbar's navigation button has to stop both the sound and the vibration.
        click(navigation(ring));
        assertFalse(last().isPlaying());
        assertFalse(vibrator().isVibrating());
        // The clock screen lists the same alarms; a row rings its alarm.
        ActivityController<ClockListActivity> clocks = Robolectric.buildActivity(ClockListActivity.class).setup();
        ListView rows = clocks.get().findViewById(R.id.list_deviceshare);
        assertEquals(2, rows.getCount());
        // Clicking item 1 opens the second alarm, so the started intent carries the music alarm
        // under the key alarm.
        shadowOf(rows).performItemClick(1);
        Intent open = shadowOf(clocks.get()).getNextStartedActivity();
        assertEquals("音乐", ((Alarm) open.getSerializableExtra("alarm")).getAlarmName());
        Robolectric.buildActivity(ClockRingActivity.class, open).setup();
    }

    @Test
    public void editingKeepsTheRingAndRowsOpenTheirOwnAlarm() {
        ActivityController<AlertListActivity> list = Robolectric.buildActivity(AlertListActivity.class).setup();
        ClockSetActivity set = add(list.get());
        label(set, "铃声");
        choose(set, R.id.clock_set_way, R.id.radio1);
        // Music chosen, but no song checked: the built-in tone rings.
        choose(set, R.id.clock_set_broad, R.id.radio1);
        // null confirms the music list without tapping any row.
        pick(set, null);
        click(set.findViewById(R.id.finish));
        set = add(list.get());
        label(set, "播报");
        click(set.findViewById(R.id.finish));
        list.pause().stop().restart().start().resume();
        idle();

        click(row(list.get(), 0));
        set = Robolectric.buildActivity(ClockSetActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("铃声", text(set, R.id.ring_tips));
        label(set, "铃声二");
        click(set.findViewById(R.id.finish));
        Database.init(app);
        Alarm edited = Database.getAll().get(0);
        assertEquals("铃声二", edited.getAlarmName());
        assertEquals(Alarm.Difficulty.EASY, edited.getDifficulty());
        assertTrue(edited.getVibrate());
        // The music stays "empty", a source phone() made fail to open, yet the built-in tone still
        // plays.
        assertEquals("empty", edited.getMusic());
        ClockRingActivity ring = ring("铃声二");
        assertEquals(R.raw.ka, shadowOf(last()).getSourceResId());
        assertTrue(last().isPlaying());

        list.pause().stop().restart().start().resume();
        idle();
        click(row(list.get(), 0).findViewById(R.id.delete));
        // After the delete, one child is left; its row must open its own alarm.
        assertEquals(1, list.get().<RecyclerView>findViewById(R.id.alert_list).getChildCount());
        click(row(list.get(), 0));
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        // Rows on this list pass the alarm under a different extra key from the clock list's
        // alarm.
        assertEquals("播报", ((Alarm) edit.getSerializableExtra("cn.fennoto.weatherto_clock_set")).getAlarmName());
    }

    @Test
    public void aOneOffAlarmIsSwitchedOffAndRingsOnceMoreAMinuteLater() {
        ActivityController<AlertListActivity> list = Robolectric.buildActivity(AlertListActivity.class).setup();
        ClockSetActivity set = add(list.get());
        label(set, "一次");
        // Turning repeat off makes this a one-off alarm.
        click(set.findViewById(R.id.switch_repeat));
        click(set.findViewById(R.id.finish));
        Database.init(app);
        // Saved for today, not a month on.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), Database.getAll().get(0).getAlarmTime().get(Calendar.MONTH));
        ring("一次");
        list.pause().stop().restart().start().resume();
        idle();
        assertFalse(((SwitchCompat) row(list.get(), 0).findViewById(R.id.swithc_open)).isChecked());
        // With its switch off after ringing, the one-off alarm leaves nothing scheduled until the
        // repeat service runs.
        assertNull(alarms.peekNextScheduledAlarm());

        Intent repeat = shadowOf(app).getNextStartedService();
        assertEquals(AlarmRepeatService.class.getName(), repeat.getComponent().getClassName());
        // The service the ring screen asked for is started by hand with startId 1; it schedules
        // the second ring 60000 ms, one minute, ahead.
        Robolectric.buildService(AlarmRepeatService.class, repeat).create().startCommand(0, 1);
        assertEquals(System.currentTimeMillis() + 60000, alarms.peekNextScheduledAlarm().triggerAtTime, 5000);
        ring("一次");
        // After the second ring no further service start is queued, so the alarm rings only once
        // more.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void leavingTheRingByBackFreesItsTone() {
        Alarm alarm = new Alarm();
        alarm.setVibrate(true);
        ActivityController<ClockRingActivity> ring = Robolectric.buildActivity(ClockRingActivity.class,
                new Intent(app, ClockRingActivity.class).putExtra("alarm", alarm)).setup();
        MediaPlayer tone = last();
        assertTrue(tone.isPlaying());
        // Back followed by a full teardown must release the player, leaving it in the END state.
        ring.get().onBackPressed();
        ring.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
    }

    @Test
    public void theBroadcastDialogShownAgainChoosesNothingByItself() {
        ClockSetActivity set = Robolectric.buildActivity(ClockSetActivity.class).setup().get();
        click(set.findViewById(R.id.clock_set_broad));
        ClockBroadDialog dialog = (ClockBroadDialog) ShadowDialog.getLatestDialog();
        // The dialog is cancelled, given setSound(true) and shown again; showing it again must not
        // start the music picker on its own.
        dialog.cancel();
        idle();
        dialog.setSound(true);
        dialog.show();
        idle();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(set).getNextStartedActivityForResult());
    }

    private ClockSetActivity add(AlertListActivity list) {
        click(list.findViewById(R.id.add));
        return Robolectric.buildActivity(ClockSetActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Taps the wheel the given rows below its middle, which turns it that far. */
    private static void turn(LoopView wheel, int rows) {
        // The wheel's inner height is split into seven rows, and y lands that many rows below the
        // middle. For example, height 700 with no padding gives 350 + 2 × 100 = 550.
        float y = wheel.getHeight() / 2f + rows * (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        // The 500 ms lets the wheel's scroll settle before its selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void label(ClockSetActivity set, String label) {
        click(set.findViewById(R.id.clock_set_tip));
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.edit)).setText(label);
        click(tip.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void choose(ClockSetActivity set, int row, int radio) {
        click(set.findViewById(row));
        // The radio belongs to the dialog that the row tap just opened.
        click(ShadowDialog.getLatestDialog().findViewById(radio));
    }

    /** Picks a song (null: none) in the music list the broadcast dialog opened, and confirms. */
    void pick(ClockSetActivity set, Integer song) {
        // The broadcast dialog started the music list for a result; its intent is reused so
        // receiveResult matches that request.
        Intent intent = shadowOf(set).getNextStartedActivityForResult().intent;
        MusicListActivity music = Robolectric.buildActivity(MusicListActivity.class, intent).setup().get();
        if (song != null) {
            // Tapping a row plays a preview of the song, hence the check that a player is playing.
            click(music.<RecyclerView>findViewById(R.id.rv_music).getChildAt(song).findViewById(R.id.rl_music));
            assertTrue(last().isPlaying());
        }
        click(music.findViewById(R.id.txt_right));
        assertTrue(music.isFinishing());
        // Separately built activities are not linked, so the list's result code and data are
        // passed to the set screen by hand.
        shadowOf(set).receiveResult(intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
    }

    /** Fires the alarm manager's alarm for the named alarm and opens the screen the receiver starts. */
    ClockRingActivity ring(String name) {
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            // Each scheduled PendingIntent's saved intent carries the Alarm as a serializable
            // extra; the first one whose name matches is fired.
            Alarm alarm = (Alarm) shadowOf(scheduled.operation).getSavedIntent().getSerializableExtra("alarm");
            if (alarm.getAlarmName().equals(name)) {
                alarms.fireAlarm(scheduled);
                idle();
                Intent open = shadowOf(app).getNextStartedActivity();
                assertEquals(ClockRingActivity.class.getName(), open.getComponent().getClassName());
                return Robolectric.buildActivity(ClockRingActivity.class, open).setup().get();
            }
        }
        // No match means the alarm was never scheduled, or is no longer.
        throw new AssertionError("no alarm scheduled for " + name);
    }

    /** What the speech engine said once it started. */
    static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow speaks nothing until onInit runs, so SUCCESS is delivered by hand, and only
        // while nothing has been spoken yet.
        if (shadowOf(tts).getLastSpokenText() == null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadowOf(tts).getLastSpokenText();
    }

    static View navigation(ClockRingActivity ring) {
        ViewGroup toolbar = ring.findViewById(R.id.toolbar);
        for (int i = 0; ; i++) {
            // Returns the toolbar's first ImageButton child.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
    }

    MediaPlayer last() {
        // Throws if no player has been created yet.
        return players.get(players.size() - 1);
    }

    org.robolectric.shadows.ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    static View row(AlertListActivity list, int index) {
        return list.<RecyclerView>findViewById(R.id.alert_list).getChildAt(index);
    }

    static String text(Object in, int id) {
        // Accepts either a view or an activity; anything else fails the cast.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static void click(View view) {
        // Every tap is followed by draining the main looper, so dialogs and posted work are in
        // place before the next lookup.
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
