/*
 * Checks password recovery from the log-in screen against the test server, reading the SMS code
 * the server recorded for the phone. type fills all four fields of the recovery screen at once,
 * writing one password into both the password and confirm fields. The first test runs the whole
 * flow for two phones and checks the old password afterwards; the second types a code different
 * from the real one and checks nothing changes.
 */
package cn.fennoto.weather.user;

import android.os.Looper;
import android.widget.EditText;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.user.ForgetPwdActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Recover a password with the SMS code, then logged in and on the home screen. */
public class ForgetPwdTest extends AppTestBase {

    /**
     * One password goes into both fields, so the tests never hit a mismatch between them and only
     * the phone and code decide the outcome.
     */
    private static void type(ForgetPwdActivity screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.ed_register_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_register_code)).setText(code);
        ((EditText) screen.findViewById(R.id.ed_register_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.ed_register_pwd_check)).setText(password);
    }

    @Test
    public void recoversThePasswordAndLogsIn() {
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        for (String phone : new String[]{"13900020021", "13900020022"}) {
            // Each phone gets a password built from itself, e.g. old13900020021, so the two rounds
            // never share one.
            signUp(phone, "old" + phone);
            // Clearing the stored user after sign-up makes the log-in screen start logged out.
            presenter.clearInfo();
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            login.findViewById(R.id.txt_forget_pwd).performClick();
            // next also takes the started intent off the queue, so the later checks on this screen
            // only see newer starts.
            assertEquals(ForgetPwdActivity.class.getName(), LoginTest.next(login));
            ForgetPwdActivity screen = Robolectric.setupActivity(ForgetPwdActivity.class);

            // Only the phone is filled before asking for a code.
            type(screen, phone, "", "");
            screen.findViewById(R.id.btn_verify).performClick();
            waitFor("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            // The code button is disabled once a code is sent.
            assertFalse(screen.findViewById(R.id.btn_verify).isEnabled());
            // The real code is read back from the server, so no SMS is needed.
            String code = server.lastCode("recover", phone);

            // An empty field is asked for and nothing is sent.
            screen.findViewById(R.id.btn_register_in).performClick();
            assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

            type(screen, phone, code, "new" + phone);
            screen.findViewById(R.id.btn_register_in).performClick();
            // Waits for any started activity, then checks that it is the home screen.
            waitFor("the log-in", () -> LoginTest.started(screen));
            assertEquals(MainActivity.class.getName(), LoginTest.next(screen));
            assertEquals(phone, LoginTest.stored().getPhone());
            // The old password now gets return code 0020, while the wrong-code test below still
            // gets 0000 for it.
            assertEquals("0020", first(presenter.login(phone, "old" + phone)).getReturnNo());
        }
    }

    @Test
    public void aWrongCodeIsRefusedAndStaysLoggedOut() {
        String phone = "13900020023";
        signUp(phone, "old" + phone);
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        presenter.clearInfo();
        ForgetPwdActivity screen = Robolectric.setupActivity(ForgetPwdActivity.class);
        type(screen, phone, "", "");
        screen.findViewById(R.id.btn_verify).performClick();
        waitFor("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode("recover", phone);

        // The typed code always differs from the real one: 111111 if the real code is 000000, else
        // 000000.
        type(screen, phone, code.equals("000000") ? "111111" : "000000", "new" + phone);
        screen.findViewById(R.id.btn_register_in).performClick();
        waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // One more second of main-thread work gives a late navigation a chance to show up before
        // asserting none happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(LoginTest.started(screen));
        // An empty stored id means no user was saved.
        assertEquals("", LoginTest.stored().getId());
        assertEquals("0000", first(presenter.login(phone, "old" + phone)).getReturnNo());
    }
}
