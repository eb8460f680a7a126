/*
 * Exercises the device settings screens against the test server. Each bound device is renamed
 * through the set screen, and the list reload shows the new name. A standard timer hour is set,
 * and the detail screen later shows it coming back from the device. The test also opens the custom
 * clock and time screens and switches the timing screen's two tabs, including after a recreate.
 * Screens pass request and result codes to each other, and the test hands results back itself with
 * receiveResult between the separately built activities.
 */
package cn.fennoto.weather.mydevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.mydevice.ClockListActivity;
import cn.fennoto.weather.features.mydevice.DeviceDetailActivity;
import cn.fennoto.weather.features.mydevice.DeviceSetActivity;
import cn.fennoto.weather.features.mydevice.DeviceSetTimeActivity;
import cn.fennoto.weather.features.mydevice.DeviceTimingActivity;
import cn.fennoto.weather.features.mydevice.MyDeviceListActivity;
import cn.fennoto.weather.features.mydevice.NormalTimingActivity;
import cn.fennoto.weather.presenter.UserPresenterImp;
import cn.fennoto.weather.widgets.wheelview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.fennoto.weather.mydevice.MyDevicesTest.popupItem;
import static cn.fennoto.weather.mydevice.MyDevicesTest.row;
import static cn.fennoto.weather.mydevice.MyDevicesTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device settings saved through device_update, the standard timer and the timing screens. */
public class DeviceTimingTest extends AppTestBase {

    @Test
    public void renamesDevicesThroughDeviceUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        signUp("13900050003", "pw5c");
        UserPresenterImp presenter = new UserPresenterImp(context);
        // Binding through the presenter fills the list without going through the add flow.
        first(presenter.deviceBind("39.92", "116.44", "18:fe:34:05:03:01", "丁", "QR-31"));
        first(presenter.deviceBind("39.92", "116.44", "18:fe:34:05:03:02", "戊", "QR-32"));
        ActivityController<MyDeviceListActivity> list = Robolectric.buildActivity(MyDeviceListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.list_my_device);
        waitFor("two devices", () -> rows.getCount() == 2);
        String[] names = {"客厅", "卧室"};
        for (int i = 0; i < 2; i++) {
            // The settings icon on a row starts DeviceSetActivity for a result.
            row(rows, i).findViewById(R.id.img_my_device_set).performClick();
            ShadowActivity.IntentForResult set = shadowOf(list.get()).getNextStartedActivityForResult();
            assertEquals(DeviceSetActivity.class.getName(), set.intent.getComponent().getClassName());
            DeviceSetActivity screen = Robolectric.buildActivity(DeviceSetActivity.class, set.intent).setup().get();
            EditText name = screen.findViewById(R.id.ed_device_name);
            assertEquals(i == 0 ? "丁" : "戊", name.getText().toString());
            // A name of only a space counts as missing and gives the prompt toast, so nothing is
            // saved.
            name.setText(" ");
            screen.findViewById(R.id.btn_device_set_commit).performClick();
            assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
            name.setText(names[i]);
            screen.findViewById(R.id.btn_device_set_commit).performClick();
            // A successful save finishes the screen, so finishing marks the end of the remote
            // update.
            waitFor("the update", screen::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // Result code 5 tells the list that something changed; handing it back makes the list
            // reload.
            assertEquals(5, shadowOf(screen).getResultCode());
            shadowOf(list.get()).receiveResult(set.intent, 5, null);
            // Copied into a local variable because the lambda below needs an effectively final
            // value.
            int at = i;
            // Waits for both the row count and the new name, since the reload replaces the rows.
            waitFor("the list reloaded", () -> rows.getCount() == 2
                    && rowText(rows, at, R.id.txt_my_device_name).equals(names[at]));
        }
        // The server holds the second device's new name.
        assertEquals("卧室", first(presenter.deviceAll()).getContent().get(1).getName());
    }

    @Test
    public void standardTimerHoursReachTheDeviceAndTimingScreensOpen() {
        signUp("13900050007", "pw5g");
        first(new UserPresenterImp(RuntimeEnvironment.getApplication())
                .deviceBind("39.92", "116.44", "18:fe:34:05:07:01", "己", "QR-7"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class)
                .putExtra("cn.fennoto.weatherdevice_detail_mac", "18:fe:34:05:07:01")
                .putExtra("cn.fennoto.weatherdevice_detail_qr", "QR-7");
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup();
        DeviceDetailActivity screen = detail.get();
        // The power box is checked once the device's status arrives over the detail screen's
        // connection.
        waitFor("the device on", () -> ((CheckBox) screen.findViewById(R.id.rb_switchs)).isChecked());
        TextView timer = screen.findViewById(R.id.txt_in_close);
        // No timer has been set yet, so zero hours are shown.
        assertEquals("0小时", timer.getText().toString());

        // Standard timing: 3 hours chosen on the wheel reach the device, which counts them down.
        screen.findViewById(R.id.rb_time).performClick();
        // The first popup item is standard timing, which starts NormalTimingActivity with request
        // code 6.
        popupItem(0);
        ShadowActivity.IntentForResult normal = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NormalTimingActivity.class.getName(), normal.intent.getComponent().getClassName());
        assertEquals(6, normal.requestCode);
        // The detail screen is paused and stopped, as it would be while the timer screen covers
        // it.
        detail.pause().stop();
        NormalTimingActivity hours = Robolectric.buildActivity(NormalTimingActivity.class, normal.intent).setup().get();
        LoopView wheel = hours.findViewById(R.id.timing_hour);
        // The wheel position is the hour count that is returned: position 3 becomes 3 hours, shown
        // as 3小时.
        wheel.setInitPosition(3);
        // The detail screen's socket closes on pause; a user takes a moment on this screen.
        long picked = System.currentTimeMillis() + 1000;
        // Polls the wall clock for about one second before submitting.
        waitFor("a moment", () -> System.currentTimeMillis() > picked);
        hours.findViewById(R.id.btn_submit).performClick();
        // The timer screen answers with the same code, 6, that the detail screen requested.
        assertEquals(6, shadowOf(hours).getResultCode());
        // The result intent carries the chosen hours to the detail screen, which sends them to the
        // device.
        shadowOf(screen).receiveResult(normal.intent, 6, shadowOf(hours).getResultIntent());
        // Restarting reopens the detail screen's connection, so the timer it shows comes back from
        // the device.
        detail.restart().resume();
        waitFor("the timer on the device", () -> timer.getText().toString().equals("3小时"));

        // Custom timing: the clock list opens the time setting screen.
        screen.findViewById(R.id.rb_time).performClick();
        // The second popup item is custom timing, which opens the clock list in the mydevice
        // package.
        popupItem(1);
        ClockListActivity clocks = Robolectric.buildActivity(ClockListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The add icon on that list opens DeviceSetTimeActivity.
        clocks.findViewById(R.id.img_right).performClick();
        assertEquals(DeviceSetTimeActivity.class.getName(),
                shadowOf(clocks).getNextStartedActivity().getComponent().getClassName());

        // The timing screen's tabs: custom shows the set fragment, standard returns its hour.
        cn.fennoto.weather.features.clock.ClockListActivity alerts = Robolectric.buildActivity(
                cn.fennoto.weather.features.clock.ClockListActivity.class).setup().get();
        // This ClockListActivity, in the features.clock package, is a different class from the one
        // above; its add icon starts DeviceTimingActivity.
        alerts.findViewById(R.id.img_right).performClick();
        DeviceTimingActivity timing = Robolectric.buildActivity(DeviceTimingActivity.class,
                shadowOf(alerts).getNextStartedActivity()).setup().get();
        View normalTab = timing.findViewById(R.id.timing_hour);
        timing.findViewById(R.id.set).performClick();
        // Runs the pending work on the main looper so the fragment switch is applied before
        // visibility is checked.
        shadowOf(timing.getMainLooper()).idle();
        assertTrue(timing.findViewById(R.id.set_timing_hour).isShown());
        assertFalse(normalTab.isShown());
        timing.findViewById(R.id.normal).performClick();
        shadowOf(timing.getMainLooper()).idle();
        assertTrue(normalTab.isShown());
        ((LoopView) normalTab).setInitPosition(5);
        timing.findViewById(R.id.btn_submit).performClick();
        assertEquals(6, shadowOf(timing).getResultCode());
        // The default of 0 would show up if the extra were missing, so 5 proves the hour was sent.
        assertEquals(5, shadowOf(timing).getResultIntent().getIntExtra("cn.fennoto.weathernormal_time_to_device_detail", 0));
    }

    @Test
    public void timingTabsDoNotOverlapAfterARecreate() {
        // Built without an Intent, since the tabs need no device data.
        ActivityController<DeviceTimingActivity> timing = Robolectric.buildActivity(DeviceTimingActivity.class).setup();
        timing.get().findViewById(R.id.set).performClick();
        shadowOf(timing.get().getMainLooper()).idle();
        timing.recreate();
        shadowOf(timing.get().getMainLooper()).idle();
        // After the recreate there must be exactly two fragments, which means the restored ones
        // were reused rather than added again on top.
        assertEquals(2, timing.get().getSupportFragmentManager().getFragments().size());
        // The set tab chosen before the recreate is still the one showing.
        assertTrue(timing.get().findViewById(R.id.set_timing_hour).isShown());
        assertFalse(timing.get().findViewById(R.id.timing_hour).isShown());
    }
}

