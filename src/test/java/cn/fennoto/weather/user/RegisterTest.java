/*
 * Registers new phones through the register screen reached from the log-in link, reading the SMS
 * code from the test server. tapAndWaitForToast clears toasts, taps, and waits for one exact
 * message, so each step is checked by the toast it ends with. An empty phone, a wrong code, the
 * right code and an already registered phone are all tried.
 */
package cn.fennoto.weather.user;

import android.widget.Button;
import android.widget.EditText;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.RegisterActivity;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register with the SMS code, from LoginActivity's register link. */
public class RegisterTest extends AppTestBase {

    private static void type(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tapAndWaitForToast(RegisterActivity screen, int id, String toast) {
        // Without the reset, the same toast from the previous round would end the wait before this
        // tap took effect.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersWithTheSentCode() {
        for (String phone : new String[]{"13900020011", "13900020012"}) {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            login.findViewById(R.id.txt_register).performClick();
            assertEquals(RegisterActivity.class.getName(), LoginTest.next(login));
            RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
            Button verify = screen.findViewById(R.id.btn_verify);

            // No phone typed: the presenter asks for it and the button stays usable.
            tapAndWaitForToast(screen, R.id.btn_verify, "请输入完整信息");
            type(screen, R.id.ed_register_phone, phone);
            tapAndWaitForToast(screen, R.id.btn_verify, "验证码已发送");
            // Sending a code disables the button.
            assertFalse(verify.isEnabled());
            // The real code is read back from the server, so no SMS is needed.
            String code = server.lastCode("register", phone);

            // The typed code always differs from the real one: 111111 if the real code is 000000,
            // else 000000.
            type(screen, R.id.ed_register_code, code.equals("000000") ? "111111" : "000000");
            type(screen, R.id.ed_register_pwd, "pw" + phone);
            type(screen, R.id.ed_register_pwd_check, "pw" + phone);
            tapAndWaitForToast(screen, R.id.btn_register_in, "验证码错误或已过期");
            // The refused code opens nothing.
            assertFalse(LoginTest.started(screen));

            type(screen, R.id.ed_register_code, code);
            tapAndWaitForToast(screen, R.id.btn_register_in, "注册成功");
            // A successful registration returns to the log-in screen and closes itself.
            assertEquals(LoginActivity.class.getName(), LoginTest.next(screen));
            assertTrue(screen.isFinishing());
            // Logging in through the presenter shows the password was set on the server.
            UserBean user = first(new UserPresenterImp(RuntimeEnvironment.getApplication()).login(phone, "pw" + phone));
            assertEquals(phone, user.getContent().getPhone());
        }

        // A registered phone gets no code, and the button is left ready for another number.
        RegisterActivity again = Robolectric.setupActivity(RegisterActivity.class);
        // 13900020011 was registered in the loop's first round.
        type(again, R.id.ed_register_phone, "13900020011");
        tapAndWaitForToast(again, R.id.btn_verify, "该手机号已注册");
        assertTrue(again.findViewById(R.id.btn_verify).isEnabled());
    }
}
