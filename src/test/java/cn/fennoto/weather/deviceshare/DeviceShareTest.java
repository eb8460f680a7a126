/*
 * Shares a device end to end through the real screens and the server. Accounts and a bound device
 * are set up through UserPresenterImp; then the drawer opens the device list, and shareWith walks
 * add, phone lookup and result for each phone. It hands the intent opened by the result screen
 * back to the share manager through newIntent. Server state is checked next to the UI with
 * deviceSearch and deviceAll. Last, a login as the remaining share target is written locally, so
 * the device list shows the device from that user's side.
 */
package cn.fennoto.weather.deviceshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.deviceshare.DeviceShareActivity;
import cn.fennoto.weather.features.deviceshare.LookForAccountActivity;
import cn.fennoto.weather.features.deviceshare.LookForResultActivity;
import cn.fennoto.weather.features.deviceshare.ShareDeviceActivity;
import cn.fennoto.weather.features.deviceshare.ShareManagerActivity;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.mydevice.MyDeviceListActivity;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.ShareSearchBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Share a device from the drawer with users found by phone, list the shares, remove one. */
public class DeviceShareTest extends AppTestBase {

    /**
     * The intent is popped, not peeked, so each call consumes one start. When nothing was started
     * the intent is null and getComponent throws.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * From the share list: add, type the phone, look it up and confirm once the found user shows
     * (at once when none is expected); checks the toast and returns what the result screen opens.
     */
    static Intent shareWith(ShareManagerActivity manager, String phone, String name, String toast) {
        // Each call starts its own chain of activities from the manager that is passed in,
        // building every screen from the intent the previous screen started.
        manager.findViewById(R.id.btn_add_share).performClick();
        ShareDeviceActivity device = Robolectric.buildActivity(ShareDeviceActivity.class,
                next(manager, ShareDeviceActivity.class)).setup().get();
        device.findViewById(R.id.btn_look_for).performClick();
        LookForAccountActivity look = Robolectric.buildActivity(LookForAccountActivity.class,
                next(device, LookForAccountActivity.class)).setup().get();
        // The first press with an empty phone field must produce the enter-phone prompt before any
        // lookup starts.
        look.findViewById(R.id.btn_look_for_account).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) look.findViewById(R.id.ed_look_for_phone)).setText(phone);
        look.findViewById(R.id.btn_look_for_account).performClick();
        LookForResultActivity result = Robolectric.buildActivity(LookForResultActivity.class,
                next(look, LookForResultActivity.class)).setup().get();
        TextView shown = result.findViewById(R.id.user_name);
        // A null name means the phone is not expected to match anyone, so the commit happens at
        // once.
        if (name != null) {
            waitFor("the user found", () -> name.equals(shown.getText().toString()));
        }
        result.findViewById(R.id.btn_lookfor_commit).performClick();
        // peekNextStartedActivity leaves the intent in place, so next() below can still pop it;
        // its appearance means the server answered the share.
        waitFor("the share answer", () -> shadowOf(result).peekNextStartedActivity() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The result screen returns to the share manager on both success and failure.
        return next(result, ShareManagerActivity.class);
    }

    /**
     * first unwraps the deviceSearch response, and getContent gives the users the device is shared
     * with.
     */
    static List<ShareSearchBean.ContentBean> shares(UserPresenterImp presenter, String deviceId) {
        return first(presenter.deviceSearch(deviceId)).getContent();
    }

    @Test
    public void sharesWithUsersFoundByPhoneListsAndRemovesOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The first two accounts are the share targets; the device is bound after the third
        // sign-up.
        signUp("13900050005", "pw5e");
        signUp("13900050006", "pw5f");
        signUp("13900050004", "pw5d");
        UserPresenterImp presenter = new UserPresenterImp(context);
        first(presenter.deviceBind("39.92", "116.44", "18:fe:34:05:04:01", "丙", "QR-4"));
        // get(0) is the only device bound in this test.
        String deviceId = first(presenter.deviceAll()).getContent().get(0).getId();
        String nameA = first(presenter.getUserInfo("13900050005")).getContent().getNickname();
        String nameB = first(presenter.getUserInfo("13900050006")).getContent().getNickname();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ListView) main.get().findViewById(R.id.main_drawer_list)).performItemClick(null, 3, 3);
        DeviceShareActivity devices = Robolectric.buildActivity(DeviceShareActivity.class,
                next(main.get(), DeviceShareActivity.class)).setup().get();
        ListView deviceList = devices.findViewById(R.id.list_deviceshare);
        waitFor("my devices", () -> deviceList.getCount() == 1);
        deviceList.performItemClick(null, 0, 0);
        ActivityController<ShareManagerActivity> manager = Robolectric.buildActivity(ShareManagerActivity.class,
                next(devices, ShareManagerActivity.class)).setup();
        ListView shareList = manager.get().findViewById(R.id.list_share_manager);

        // newIntent delivers the result screen's intent to the existing manager, the same way
        // returning to it would, and the list reloads.
        manager.newIntent(shareWith(manager.get(), "13900050005", nameA, "分享成功"));
        waitFor("one share listed", () -> shareList.getCount() == 1);
        manager.newIntent(shareWith(manager.get(), "13900050006", nameB, "分享成功"));
        waitFor("two shares listed", () -> shareList.getCount() == 2);
        // A phone nobody registered finds no one, and sharing with no one fails.
        shareWith(manager.get(), "13900050099", null, "分享失败");
        assertEquals(2, shares(presenter, deviceId).size());

        // Removing the first share drops that user only; the device stays bound and shared with B.
        shareList.getAdapter().getView(0, null, shareList).findViewById(R.id.btn_del).performClick();
        waitFor("one share removed", () -> shareList.getCount() == 1);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        List<ShareSearchBean.ContentBean> left = shares(presenter, deviceId);
        assertEquals(1, left.size());
        assertEquals(nameB, left.get(0).getNickname());
        // The owner still sees exactly one device after the share is removed.
        assertEquals(1, first(presenter.deviceAll()).getContent().size());

        // B now has the device, connected but not B's to change.
        first(presenter.login("13900050006", "pw5f")).getContent().writeInfoInLocal(context);
        ActivityController<MyDeviceListActivity> list = Robolectric.buildActivity(MyDeviceListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.list_my_device);
        waitFor("the shared device", () -> rows.getCount() == 1 && "已连接".equals(((TextView) rows.getAdapter()
                .getView(0, null, rows).findViewById(R.id.txt_my_device_state)).getText().toString()));
        DeviceAllBean.ContentBean shared = first(presenter.deviceAll()).getContent().get(0);
        // getSelf is 0 for a device that belongs to another account.
        assertEquals(0, shared.getSelf());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_my_device_set).performClick();
        assertEquals("您没有修改这台硬件的权限", ShadowToast.getTextOfLatestToast());
        // The settings screen is refused with the toast, so no activity is started.
        assertEquals(null, shadowOf(list.get()).getNextStartedActivity());
    }
}
