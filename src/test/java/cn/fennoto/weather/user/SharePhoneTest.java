/*
 * Binds a phone to new QQ and WeChat accounts through the binding screen and checks that the next
 * sign-in skips it. signIn clears the stored user, sets the third-party uid property, taps one
 * sign-in button and waits for a started activity, which the caller then takes off the queue. tap
 * fills both fields, clears toasts, taps, and waits for the exact toast.
 */
package cn.fennoto.weather.user;

import android.content.Intent;
import android.widget.EditText;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.SharePhoneActivity;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new QQ or WeChat user binds a phone, then signs in straight to the home screen. */
public class SharePhoneTest extends AppTestBase {

    private static LoginActivity signIn(String uid, int button) {
        new UserPresenterImp(RuntimeEnvironment.getApplication()).clearInfo();
        // The same uid is used twice per round, so the second sign-in finds the account just
        // bound.
        System.setProperty("weather.sso.uid", uid);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(button).performClick();
        waitFor("the third-party sign-in", () -> LoginTest.started(login));
        return login;
    }

    private static void tap(SharePhoneActivity screen, int id, String phone, String code, String toast) {
        ((EditText) screen.findViewById(R.id.ed_share_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_share_code)).setText(code);
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsAPhoneToAThirdPartyAccount() {
        String[] phones = {"13900020031", "13900020032"};
        int[] buttons = {R.id.qq_login, R.id.wechat_login};
        for (int i = 0; i < phones.length; i++) {
            LoginActivity login = signIn("bind-" + i, buttons[i]);
            Intent bind = shadowOf(login).getNextStartedActivity();
            // Building the binding screen from the started intent gives it the user the log-in
            // screen passed along.
            SharePhoneActivity screen = Robolectric.buildActivity(SharePhoneActivity.class, bind).setup().get();

            tap(screen, R.id.btn_verify, phones[i], "", "验证码发送成功");
            // Sending a code disables the code button.
            assertFalse(screen.findViewById(R.id.btn_verify).isEnabled());
            String code = server.lastCode("bind", phones[i]);
            // The typed code always differs from the real one: 111111 if the real code is 000000,
            // else 000000.
            tap(screen, R.id.btn_share_in, phones[i], code.equals("000000") ? "111111" : "000000", "验证码错误或已过期");
            assertFalse(LoginTest.started(screen));

            tap(screen, R.id.btn_share_in, phones[i], code, "绑定成功");
            assertEquals(MainActivity.class.getName(), LoginTest.next(screen));
            assertTrue(screen.isFinishing());
            // The id is kept to check that the second sign-in returns the same account.
            String id = LoginTest.stored().getId();
            assertEquals(phones[i], LoginTest.stored().getPhone());

            // Signing in again, the bound account goes straight to the home screen.
            LoginActivity again = signIn("bind-" + i, buttons[i]);
            // The started screen is now the home screen, not the binding screen.
            assertEquals(MainActivity.class.getName(), LoginTest.next(again));
            assertEquals(id, LoginTest.stored().getId());
            assertEquals(phones[i], LoginTest.stored().getPhone());
        }
        // Only the uid property is set in this test, so only it is cleared.
        System.clearProperty("weather.sso.uid");
    }
}
