/*
 * Sends suggestions from the screen reached through the drawer and checks what the test server
 * kept for the user. openSuggest builds the home screen, lets fromDrawer produce the intent for
 * drawer position 7, and builds the suggestion screen from that intent; send also types and
 * submits. An empty text and a token the server refuses are both tried.
 */
package cn.fennoto.weather.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.SuggestActivity;
import cn.fennoto.weather.model.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Suggestions sent from the drawer's 意见与建议 and kept by the server. */
public class SuggestTest extends AppTestBase {

    private static SuggestActivity openSuggest() {
        Intent intent = fromDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(), 7);
        return Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
    }

    private static SuggestActivity send(String content) {
        SuggestActivity suggest = openSuggest();
        ((EditText) suggest.findViewById(R.id.ed_suggest_content)).setText(content);
        suggest.findViewById(R.id.btn_suggest_commit).performClick();
        return suggest;
    }

    @Test
    public void suggestionsReachTheServer() {
        UserBean.ContentBean user = signUp("13900080002", "pass2");
        for (String content : new String[]{"希望增加湿度显示", "夜间模式"}) {
            SuggestActivity suggest = send(content);
            // The screen finishing marks the send as done.
            waitFor("the suggestion sent", suggest::isFinishing);
            assertEquals("提交成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
            // The server's last suggestion for this user id must be the text just sent.
            assertEquals(content, server.lastSuggestion(user.getId()));
        }
    }

    @Test
    public void emptyOrStaleSuggestionIsRefused() {
        UserBean.ContentBean user = signUp("13900080003", "pass3");
        SuggestActivity empty = send("");
        // An empty text is refused on the spot: the toast is there with no wait, and the screen
        // stays open.
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        // The token is overwritten straight in the user_info preferences with commit, so the write
        // is done before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("token", "stale").commit();
        SuggestActivity stale = send("过期登录");
        waitFor("the login screen", () -> {
            // Each poll takes a started intent off the queue, and the wait ends only once one of
            // them is the log-in screen.
            Intent next = shadowOf(stale).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Nothing was stored for this user, the empty and the refused suggestions included.
        assertNull(server.lastSuggestion(user.getId()));
    }
}
