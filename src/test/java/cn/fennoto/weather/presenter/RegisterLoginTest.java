/*
 * Registers and logs in through UserPresenterImp against the test server, reading the verification
 * code from the server's record of the last sent code.
 */
package cn.fennoto.weather.presenter;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.model.bean.RegistrationBean;
import cn.fennoto.weather.model.bean.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Registration with the code the server sent, then log-in, through the app's own presenter. */
public class RegisterLoginTest extends AppTestBase {
    @Test
    public void registersWithTheSentCodeAndLogsIn() {
        UserBean.ContentBean user = signUp("13800000001", "secret1");
        assertEquals("13800000001", user.getPhone());
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        assertEquals(user.getId(), presenter.getId());
        // A wrong password must give return number 0020 instead of success.
        assertEquals("0020", first(presenter.login("13800000001", "wrong")).getReturnNo());
    }

    @Test
    public void wrongCodeIsRefused() {
        UserPresenterImp presenter = new UserPresenterImp(RuntimeEnvironment.getApplication());
        first(presenter.getModel1("13800000002"));
        String code = server.lastCode("register", "13800000002");
        // Picks a code that is sure to differ from the sent one: 111111 when the real code is
        // 000000, and 000000 otherwise.
        String wrong = code.equals("000000") ? "111111" : "000000";
        RegistrationBean refused = first(presenter.getRegistration("13800000002", wrong, "pw", "pw"));
        assertNotEquals("0000", refused.getReturnNo());
        // The real code still registers after a refused try, so a wrong attempt does not use up
        // the code.
        assertEquals("0000", first(presenter.getRegistration("13800000002", code, "pw", "pw")).getReturnNo());
    }
}
