/*
 * Drives the log-in screen against the test server and checks what the app stores locally
 * afterwards. stored, started and next are package-level helpers the other user tests reuse:
 * stored reads the saved user, started peeks at the started-activity queue without changing it,
 * and next takes one intent off it. Third-party sign-in is fed through two system properties that
 * the test sets before opening the screen and clears at the end.
 */
package cn.fennoto.weather.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.SharePhoneActivity;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.presenter.UserPresenterImp;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by phone and password, QQ and WeChat sign-in, log out from the drawer. */
public class LoginTest extends AppTestBase {

    static UserBean.ContentBean stored() {
        // Builds an empty bean and fills it from local storage; the tests read an empty id as
        // logged out.
        return new UserBean.ContentBean().readInfoInLocal(RuntimeEnvironment.getApplication());
    }

    /** Whether the app has started an activity that no call of next took yet. */
    static boolean started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    /** The class of the next activity the app started (null if none), taking it off the list. */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the class name only, so callers compare against Class.getName().
        return next == null ? null : next.getComponent().getClassName();
    }

    private static LoginActivity typeAndLogIn(String phone, String password) {
        // Each call opens a fresh screen, so a failed attempt leaves no typed text behind for the
        // next one.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login_in).performClick();
        return login;
    }

    @Test
    public void logsInByPhoneThenLogsOutFromTheDrawer() {
        Context context = RuntimeEnvironment.getApplication();
        for (String phone : new String[]{"13900020001", "13900020002"}) {
            signUp(phone, "pw" + phone);
            // Sign-up leaves the user stored; clearing it makes the log-in screen start with no
            // one logged in.
            new UserPresenterImp(context).clearInfo();

            LoginActivity wrong = typeAndLogIn(phone, "not-it");
            waitFor("the wrong password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // A refused password starts no activity and stores no id.
            assertFalse(started(wrong));
            assertEquals("", stored().getId());

            LoginActivity login = typeAndLogIn(phone, "pw" + phone);
            waitFor("the log-in", () -> started(login));
            assertEquals(MainActivity.class.getName(), next(login));
            // The log-in screen finishes itself after opening the home screen.
            assertTrue(login.isFinishing());
            assertEquals(phone, stored().getPhone());
            // A non-empty token shows a session was saved along with the phone.
            assertFalse(stored().getToken().isEmpty());
            // The phone field is filled from the stored user on the next visit.
            assertEquals(phone, ((EditText) Robolectric.setupActivity(LoginActivity.class)
                    .findViewById(R.id.ed_login_phone)).getText().toString());
        }

        // After the loop the second phone is the logged-in user, and the drawer log-out applies to
        // it.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView drawer = main.findViewById(R.id.main_drawer_list);
        // Drawer position 9 must open the confirmation dialog that the next line casts to
        // AlertDialog.
        drawer.performItemClick(null, 9, 9);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Log-out is done once the stored id is empty.
        waitFor("the log-out", () -> stored().getId().isEmpty());
        // The app goes back to the log-in screen and closes the home screen.
        assertEquals(LoginActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void qqAndWechatSignInReachTheServer() {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = {"QQ", "WeChat"};
        int[] buttons = {R.id.qq_login, R.id.wechat_login};
        for (int i = 0; i < buttons.length; i++) {
            new UserPresenterImp(context).clearInfo();
            // Each round uses its own uid, sso-0 and sso-1, so both are new accounts to the
            // server; the name becomes the nickname checked below.
            System.setProperty("weather.sso.uid", "sso-" + i);
            System.setProperty("weather.sso.name", names[i]);
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            login.findViewById(buttons[i]).performClick();
            waitFor("the third-party sign-in", () -> started(login));
            // No phone is bound to a new third-party account: the binding screen gets the user.
            Intent bind = shadowOf(login).getNextStartedActivity();
            assertEquals(SharePhoneActivity.class.getName(), bind.getComponent().getClassName());
            // The extra key is spelled exactly as the app writes it; if the two differ, this reads
            // null and the next line throws.
            UserBean.ContentBean user = (UserBean.ContentBean) bind.getSerializableExtra("cn.fennoto.weatherlogin_to_sfuser");
            assertEquals(names[i], user.getNickname());
            assertEquals("", user.getPhone());
            // The push alias is set to the new user's id even before any phone is bound.
            assertEquals(user.getId(), JPushInterface.getAlias());
        }
        // Clears both properties so later tests don't sign in with this test's third-party
        // identity.
        System.clearProperty("weather.sso.uid");
        System.clearProperty("weather.sso.name");
    }
}
