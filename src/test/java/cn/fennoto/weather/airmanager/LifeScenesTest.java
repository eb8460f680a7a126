/*
 * Checks the life-scenes screen, where the hours of a working day and a holiday are split between
 * places and saved for a city. pickHours opens an hour picker and drags its LoopView by a whole
 * number of rows, worked out from the 20sp text size. It confirms the wheel landed on that row
 * before pressing commit or cancel. The main test stores a brand and a switch for Hangzhou, reads
 * the stored hours, edits both days, saves and reopens, then returns to the manager to see the
 * declared saving grow. The second test commits a pick while offline and expects it to stay shown.
 */
package cn.fennoto.weather.airmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.airmanager.AirManagerActivity;
import cn.fennoto.weather.features.airmanager.LifeScenesActivity;
import cn.fennoto.weather.presenter.UserPresenterImp;
import cn.fennoto.weather.widgets.wheelview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static cn.fennoto.weather.airmanager.AirManagerTest.openManager;
import static cn.fennoto.weather.airmanager.AirManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Life scenes: the hours of a working day and a holiday split over the places, then saved. */
public class LifeScenesTest extends AppTestBase {

    /** Opens the hour picker of a label, drags the wheel down the given rows and taps a button. */
    private static void pickHours(LifeScenesActivity scenes, int label, int rows, int button) {
        // The labels take one tap a frame.
        shadowOf(Looper.getMainLooper()).idle();
        scenes.findViewById(label).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LoopView wheel = dialog.findViewById(R.id.clock_hour);
        // One row is taken as twice the 20sp text size in pixels, rounded. For example, at a
        // density of 1.0 that is 40 px, so rows=5 drags 200 px up.
        float row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                scenes.getResources().getDisplayMetrics()) * 2.0f);
        long t = SystemClock.uptimeMillis();
        float y = 600;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, y - rows * row, 0));
        // The second move repeats the same position a second later, so the finger is still when it
        // lifts and the drag distance alone decides the row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, 50, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 50, y - rows * row, 0));
        // This holds only if the wheel opens at row 0, whatever number the label shows.
        assertEquals(rows, wheel.getSelectedItem());
        dialog.findViewById(button).performClick();
    }

    @Test
    public void splitsBothDaysSavesAndRedrawsTheManager() {
        signUp("13900040012", "air15b");
        Context context = RuntimeEnvironment.getApplication();
        UserPresenterImp presenter = new UserPresenterImp(context);
        first(presenter.contactInsertBrand("朗风 LF-300", "", "", "", "杭州"));
        SparseBooleanArray on = new SparseBooleanArray();
        on.put(0, true);
        first(presenter.contactInsertSwitch(on, "杭州"));

        ActivityController<AirManagerActivity> manager = openManager("杭州市", "西湖区");
        waitFor("the week", () -> !text(manager.get(), R.id.textview_declare).equals("--"));
        String declared = text(manager.get(), R.id.textview_declare);
        manager.get().findViewById(R.id.img_right).performClick();
        Intent open = shadowOf(manager.get()).getNextStartedActivity();
        LifeScenesActivity scenes = Robolectric.buildActivity(LifeScenesActivity.class, open).setup().get();
        // Before any edit, Hangzhou's stored hours at home read 12 for a working day and 18 for a
        // holiday.
        waitFor("the stored hours", () -> text(scenes, R.id.txt_work_house_time).equals("12"));
        assertEquals("18", text(scenes, R.id.txt_week_house_time));

        // Cancelled, nothing changes; committed, what is left of the 24 hours goes to "else".
        pickHours(scenes, R.id.txt_work_house_time, 5, R.id.btn_cancel);
        assertEquals("12", text(scenes, R.id.txt_work_house_time));
        // With 13 hours at home on a working day, else shows 0, so the other working-day places
        // must already add up to 11.
        pickHours(scenes, R.id.txt_work_house_time, 13, R.id.btn_commit);
        assertEquals("13", text(scenes, R.id.txt_work_house_time));
        assertEquals("0", text(scenes, R.id.txt_work_else_time));
        // On a holiday, 24 - 18 at home - 2 out leaves 4; else shows 3, so the remaining places
        // hold 1 hour.
        pickHours(scenes, R.id.txt_week_out_time, 2, R.id.btn_commit);
        assertEquals("2", text(scenes, R.id.txt_week_out_time));
        assertEquals("3", text(scenes, R.id.txt_week_else_time));

        scenes.findViewById(R.id.txt_right).performClick();
        waitFor("the saved notice", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving starts AirManagerActivity; that intent is later fed to the manager, which is
        // still open, through newIntent.
        Intent back = shadowOf(scenes).getNextStartedActivity();
        assertEquals(AirManagerActivity.class.getName(), back.getComponent().getClassName());
        // A new activity built from the same intent must show the saved values, so they were read
        // back from the store and not carried over from the first screen.
        LifeScenesActivity reopened = Robolectric.buildActivity(LifeScenesActivity.class, open).setup().get();
        waitFor("the saved hours", () -> text(reopened, R.id.txt_work_house_time).equals("13"));
        assertEquals("2", text(reopened, R.id.txt_week_out_time));
        assertEquals("3", text(reopened, R.id.txt_week_else_time));

        // Back in the manager, an hour more at home behind the purifier means less breathed in.
        manager.newIntent(back);
        // The wait ends only when the declared text differs from the value read before the edit,
        // so an unchanged answer would time out.
        waitFor("the week again", () -> !text(manager.get(), R.id.textview_declare).equals(declared));
        // replace strips the μg unit so the numbers can be parsed and compared.
        assertTrue(Integer.parseInt(declared.replace("μg", ""))
                < Integer.parseInt(text(manager.get(), R.id.textview_declare).replace("μg", "")));
    }

    @Test
    public void aPickCommittedBeforeTheHoursArriveIsShown() throws Exception {
        signUp("13900040017", "air15g");
        // While offline, the stored hours never arrive, so the committed 3 has to stay on screen
        // with nothing to overwrite it.
        offline();
        LifeScenesActivity scenes = Robolectric.buildActivity(LifeScenesActivity.class,
                new Intent().putExtra("cn.fennoto.weatherTO_LIFE_CYCLE_CITY", "杭州")).setup().get();
        pickHours(scenes, R.id.txt_work_house_time, 3, R.id.btn_commit);
        assertEquals("3", text(scenes, R.id.txt_work_house_time));
    }
}

