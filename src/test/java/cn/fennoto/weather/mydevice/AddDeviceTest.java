/*
 * Drives the add-device flow through Robolectric screens. The device list opens the add screen,
 * which requires a QR number before it moves on. The config screen then sends the Wi-Fi password
 * and binds the device, and the list reloads with one more row. A system property sets the BSSID
 * that the esptouch step reports, and the shadows of the connectivity and Wi-Fi managers fake a
 * connected network. A second test checks that a bind failing while offline closes the popup and
 * shows a toast.
 */
package cn.fennoto.weather.mydevice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.mydevice.AddDeviceActivity;
import cn.fennoto.weather.features.mydevice.DeviceConfigActivity;
import cn.fennoto.weather.features.mydevice.MyDeviceListActivity;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device is added by its QR code, given the Wi-Fi through esptouch and bound where the phone is. */
public class AddDeviceTest extends AppTestBase {

    /**
     * Fakes a connected Wi-Fi network. The connectivity shadow reports a connected TYPE_WIFI
     * network, and the Wi-Fi manager shadow returns a WifiInfo with the given SSID and a fixed
     * BSSID. The config screen is expected to show that SSID and to enable its button only when
     * both are set.
     */
    static void connectWifi(Context context, String ssid) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("0a:0b:0c:0d:0e:0f");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void addsDevicesByQrCodeWifiAndLocation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signUp("13900050002", "pw5b");
        ActivityInfo listInfo = context.getPackageManager().getActivityInfo(
                new ComponentName(context, MyDeviceListActivity.class), PackageManager.GET_META_DATA);
        // The list must be singleTask so that the Intent the config screen starts reaches the
        // existing list instance; the newIntent call in the loop mimics that delivery.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, listInfo.launchMode);
        ActivityController<MyDeviceListActivity> list = Robolectric.buildActivity(MyDeviceListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.list_my_device);
        // Each pair holds the BSSID the esptouch step is made to report and the QR number that is
        // typed in. The bound MAC is that BSSID split into colon pairs, so 18fe34050a01 becomes
        // 18:fe:34:05:0a:01.
        String[][] devices = {{"18fe34050a01", "QR-A"}, {"18fe34050a02", "QR-B"}};
        try {
            for (int i = 0; i < devices.length; i++) {
                // Set on every pass, so each device binds under its own MAC.
                System.setProperty("weather.esptouch.bssid", devices[i][0]);
                list.get().findViewById(R.id.txt_right).performClick();
                Intent add = shadowOf(list.get()).getNextStartedActivity();
                assertEquals(AddDeviceActivity.class.getName(), add.getComponent().getClassName());
                AddDeviceActivity addScreen = Robolectric.buildActivity(AddDeviceActivity.class, add).setup().get();
                // Tapping next with an empty QR field must only show the prompt toast and must
                // start no screen.
                addScreen.findViewById(R.id.btn_add_device_next).performClick();
                assertEquals("请输入设备二维码编号", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(addScreen).getNextStartedActivity());
                ((EditText) addScreen.findViewById(R.id.ed_device_qr)).setText(devices[i][1]);
                addScreen.findViewById(R.id.btn_add_device_next).performClick();

                ActivityController<DeviceConfigActivity> config = Robolectric.buildActivity(DeviceConfigActivity.class,
                        shadowOf(addScreen).getNextStartedActivity()).setup();
                DeviceConfigActivity screen = config.get();
                if (i == 0) {
                    // Without Wi-Fi there is nothing to hand the device, so the button stays off.
                    assertFalse(screen.findViewById(R.id.btn_device_config).isEnabled());
                    connectWifi(context, "home");
                    // Pausing and resuming makes the screen pick up the network that was just
                    // faked. Later passes keep this Wi-Fi, so they go straight to the checks.
                    config.pause().resume();
                }
                assertEquals("home", ((TextView) screen.findViewById(R.id.txt_wifi_num)).getText().toString());
                assertTrue(screen.findViewById(R.id.btn_device_config).isEnabled());
                ((TextView) screen.findViewById(R.id.txt_pwd_num)).setText("secret");
                screen.findViewById(R.id.btn_device_config).performClick();
                // The bind finishes off the main thread, so the test polls until the screen starts
                // the list again.
                waitFor("the bind", () -> shadowOf(screen).peekNextStartedActivity() != null);
                assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
                Intent back = shadowOf(screen).getNextStartedActivity();
                assertEquals(MyDeviceListActivity.class.getName(), back.getComponent().getClassName());
                // Delivered to the same list controller as a new intent. The list is expected to
                // reload and show i+1 rows, for example 2 after the second device.
                list.newIntent(back);
                int count = i + 1;
                waitFor("the new device listed", () -> rows.getCount() == count);
                // Nothing more may be started once the bind has sent the user back.
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
        } finally {
            // Cleared in finally, so a failed assertion cannot leave this BSSID set for other
            // tests.
            System.clearProperty("weather.esptouch.bssid");
        }
        // The server side must agree: the first device carries the MAC built from its BSSID, and
        // the second carries its QR number and a name that none of these screens typed in.
        List<DeviceAllBean.ContentBean> bound = first(new UserPresenterImp(context).deviceAll()).getContent();
        assertEquals("18:fe:34:05:0a:01", bound.get(0).getMac());
        assertEquals("QR-B", bound.get(1).getQr_code());
        assertEquals("朗风空气净化器", bound.get(1).getName());
    }

    @Test
    public void aFailedBindClosesThePopupWithAMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signUp("13900050003", "pw5c");
        connectWifi(context, "home");
        // Taken offline after signing up and faking Wi-Fi, so that only the bind call itself
        // fails.
        offline();
        // Built directly with the QR extra, skipping the list and add screens.
        DeviceConfigActivity screen = Robolectric.buildActivity(DeviceConfigActivity.class, new Intent()
                .putExtra("cn.fennoto.weatheradd_device_to_device_set_qr", "QR-C")).setup().get();
        ((TextView) screen.findViewById(R.id.txt_pwd_num)).setText("secret");
        screen.findViewById(R.id.btn_device_config).performClick();
        waitFor("the failed bind", () -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        // The popup is read from the private field by reflection; after the failure it must no
        // longer be showing.
        assertFalse(ReflectionHelpers.<PopupWindow>getField(screen, "mPopupWindow").isShowing());
    }
}

