/*
 * Checks that the session cookie from one server call is kept in ApiHeaders and sent again on a
 * later call by a fresh BaseModelImp client.
 */
package cn.fennoto.weather.model;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.model.factory.ApiHeaders;

import org.junit.Test;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The session cookie the server hands out is kept and sent back by BaseModelImp's client. */
public class SessionCookieTest extends AppTestBase {
    @Test
    public void keepsTheServersCookieAndSendsItWithTheNextRequest() {
        // Cleared first, so the cookie read below can only come from the getVersion call.
        ApiHeaders.clearSessionId();
        first(new BaseModelImp().getServer().getVersion("0"));
        String cookie = ApiHeaders.sessionId;
        assertTrue(String.valueOf(cookie), cookie != null && cookie.startsWith("PHPSESSID="));
        // The id is the text between the cookie name and the first semicolon; for example,
        // PHPSESSID=abc; path=/ gives abc.
        String id = cookie.substring("PHPSESSID=".length(), cookie.indexOf(';'));

        first(new BaseModelImp().getServer().homePhoto("1"));
        assertNotEquals(0, server.callsInSession(id));
    }
}
