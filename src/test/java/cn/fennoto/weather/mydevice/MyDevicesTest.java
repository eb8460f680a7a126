/*
 * Exercises the device list and detail screens against the test server and its simulated devices.
 * Bound devices are listed and probed for a connected state, and tapping a row opens the detail
 * screen with that device's MAC and QR. The detail screen reflects the device's answers for power,
 * fan, auto mode and anion, and shows outdoor weather. Unbinding is tried on a device already
 * unbound on another phone and on one still bound. The static helpers render rows, tap popup items
 * and confirm dialogs, and the other device tests share them.
 */
package cn.fennoto.weather.mydevice;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.mydevice.DeviceDetailActivity;
import cn.fennoto.weather.features.mydevice.MyDeviceListActivity;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.SimpleWeatherBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My devices, probed over the socket; the detail screen driven by the device end; unbind. */
public class MyDevicesTest extends AppTestBase {

    /**
     * Builds a new row view from the adapter instead of reading a laid-out child, so it works
     * before the ListView has been drawn and always reflects the adapter's current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the item at position in the choice popup the screen shows. */
    static void popupItem(int position) {
        // Robolectric never lays out the popup content. Measuring it at 1080 wide and up to 1920
        // tall, then laying it out, makes the RecyclerView add its item views so that getChildAt
        // can find the one at the given position.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView items = content.findViewById(R.id.id_recyclerview);
        items.getChildAt(position).performClick();
    }

    /**
     * Taps the positive button of the most recent AlertDialog.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsProbesOpensDetailDrivesDeviceAndUnbinds() {
        signUp("13900050001", "pw5a");
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        first(presenter.deviceBind("39.92", "116.44", "18:fe:34:05:00:01", "甲", "QR-1"));
        // The second device sits at different coordinates from the first.
        first(presenter.deviceBind("31.23", "121.47", "18:fe:34:05:00:02", "乙", "QR-2"));

        ActivityController<MyDeviceListActivity> list = Robolectric.buildActivity(MyDeviceListActivity.class).setup();
        ListView listView = list.get().findViewById(R.id.list_my_device);
        // Waits for the second row to show connected, which means probing has reached both rows.
        waitFor("two devices probed", () -> listView.getCount() == 2
                && rowText(listView, 1, R.id.txt_my_device_state).equals("已连接"));
        assertEquals("甲", rowText(listView, 0, R.id.txt_my_device_name));

        listView.performItemClick(row(listView, 0), 0, 0);
        // The detail screen starts asynchronously after the tap, so the test polls for it.
        waitFor("the detail screen", () -> shadowOf(list.get()).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("18:fe:34:05:00:01", detailIntent.getStringExtra("cn.fennoto.weatherdevice_detail_mac"));
        assertEquals("QR-1", detailIntent.getStringExtra("cn.fennoto.weatherdevice_detail_qr"));
        // The list is paused and stopped as it would be under the detail screen; restarting it
        // later probes the devices again.
        list.pause().stop();

        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class, detailIntent).setup();
        DeviceDetailActivity screen = detail.get();
        CheckBox power = screen.findViewById(R.id.rb_switchs);
        TextView indoor = screen.findViewById(R.id.txt_in_air);
        TextView weather = screen.findViewById(R.id.txt_device_weather);
        // All three must be present: the power state from the device, the indoor PM line, and the
        // weather text.
        waitFor("the status line and the weather", () -> power.isChecked()
                && indoor.getText().toString().startsWith("PM指数 ") && weather.length() > 0);
        SimpleWeatherBean.ContentEntity.TodayEntity today =
                first(presenter.getWeatherPmSimple("北京市", "39.9219", "116.4436")).getContent().getToday();
        assertEquals(today.getWeather(), weather.getText().toString());
        // Beijing indoors is above zero: the sign field "00" gives no minus.
        assertTrue(((TextView) screen.findViewById(R.id.txt_in_tempature)).getText().toString().matches("\\d+℃"));
        assertEquals("PM2.5:" + today.getPm25(), ((TextView) screen.findViewById(R.id.txt_out_air)).getText().toString());

        // Off: the device answers with power 0 and the screen shows its off controls.
        power.performClick();
        // When the device reports power off, the screen hides rb_auto and shows rb_auto1.
        waitFor("the device switched off", () -> screen.findViewById(R.id.rb_auto).getVisibility() == View.GONE
                && screen.findViewById(R.id.rb_auto1).getVisibility() == View.VISIBLE);
        power.performClick();
        waitFor("the device back on", () -> screen.findViewById(R.id.rb_auto).getVisibility() == View.VISIBLE);
        // A fan speed from the popup, then auto mode, where the device picks the speed itself.
        CheckBox wind = screen.findViewById(R.id.tb_wind);
        wind.performClick();
        // Item index 3 in the speed popup is the fourth level, which the device confirms as 四级.
        popupItem(3);
        waitFor("fan speed four", () -> wind.getText().toString().equals("四级"));
        screen.findViewById(R.id.rb_auto).performClick();
        popupItem(0);
        // In auto mode the device picks the speed itself, so the test only waits for the label to
        // leave 四级.
        waitFor("auto mode", () -> !wind.getText().toString().equals("四级"));
        assertEquals("自动", ((CheckBox) screen.findViewById(R.id.rb_auto)).getText().toString());
        CheckBox anion = screen.findViewById(R.id.rb_leaf);
        anion.performClick();
        waitFor("anion on", anion::isChecked);
        // Pausing the detail screen closes its connection before the list probes again.
        detail.pause();

        // The second device is unbound on another phone: coming back probes it and it is offline.
        DeviceAllBean.ContentBean second = first(presenter.deviceAll()).getContent().get(1);
        // The unbind through the presenter must succeed with return number 0000.
        assertEquals("0000", first(presenter.deviceDelMine(second.getMac(), second.getId())).getReturnNo());
        // Reset, so that the toast awaited next can only come from the new probe.
        ShadowToast.reset();
        list.restart().resume();
        waitFor("the offline answer", () -> "设备未连接".equals(ShadowToast.getTextOfLatestToast()));

        // Unbinding it here fails and leaves the confirm dialog open; the first one unbinds.
        row(listView, 1).findViewById(R.id.txt_my_device_del).performClick();
        confirm();
        waitFor("unbind refused", () -> "解绑失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused unbind leaves the confirm dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row(listView, 0).findViewById(R.id.txt_my_device_del).performClick();
        confirm();
        waitFor("unbound", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row of the device unbound elsewhere stays in the list, while the server now holds no
        // devices for this account.
        assertEquals(1, listView.getCount());
        assertEquals("乙", rowText(listView, 0, R.id.txt_my_device_name));
        assertTrue(first(presenter.deviceAll()).getContent().isEmpty());
    }

    /** Binds the devices, lists and probes them, then unbinds the last on another phone and comes back. */
    private static ListView lastGoesOffline(String phone, String... macs) {
        // The password is derived from the phone number, so each call makes its own account.
        signUp(phone, "pw" + phone);
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        for (String mac : macs) {
            // Each QR number is derived from its MAC.
            first(presenter.deviceBind("39.92", "116.44", mac, "设备", "QR-" + mac));
        }
        ActivityController<MyDeviceListActivity> list = Robolectric.buildActivity(MyDeviceListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.list_my_device);
        // Waits until the list has every row and the first row shows connected.
        waitFor("the devices probed", () -> rows.getCount() == macs.length
                && rowText(rows, 0, R.id.txt_my_device_state).equals("已连接"));
        list.pause().stop();
        // The last device in the server's order is the one unbound on another phone.
        DeviceAllBean.ContentBean last = first(presenter.deviceAll()).getContent().get(macs.length - 1);
        first(presenter.deviceDelMine(last.getMac(), last.getId()));
        ShadowToast.reset();
        list.restart().resume();
        waitFor("the offline answer", () -> "设备未连接".equals(ShadowToast.getTextOfLatestToast()));
        // Waits about one more second so that late probe answers land before the caller checks the
        // rows.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a moment", () -> System.currentTimeMillis() > settled);
        return rows;
    }

    @Test
    public void anOfflineDeviceIsNotShownConnected() {
        ListView rows = lastGoesOffline("13900050008", "18:fe:34:05:08:01");
        // Once its offline answer arrives, the only device must show 未连接 rather than 已连接.
        assertEquals("未连接", rowText(rows, 0, R.id.txt_my_device_state));
    }

    @Test
    public void aTappedRowLogsInWithItsOwnMac() {
        // The second device goes offline; tapping the first row must probe with the first device's
        // MAC, so no offline toast appears.
        ListView rows = lastGoesOffline("13900050009", "18:fe:34:05:09:01", "18:fe:34:05:09:02");
        ShadowToast.reset();
        MyDeviceListActivity list = (MyDeviceListActivity) rows.getContext();
        rows.performItemClick(row(rows, 0), 0, 0);
        waitFor("the detail screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        long answered = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > answered);
        // A null toast means none was shown since the reset.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

