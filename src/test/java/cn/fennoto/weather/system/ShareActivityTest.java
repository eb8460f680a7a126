/*
 * Recommends the app from drawer item 4. A signed-up user gets the share screen, where each of the
 * three icons starts a share on its own platform with the same target address, read back through
 * ShareAction.last(). A guest is instead sent to the login screen with a prompt, and the home
 * screen finishes.
 */
package cn.fennoto.weather.system;

import android.content.Intent;
import android.os.Looper;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.system.ShareActivity;
import cn.fennoto.weather.features.user.LoginActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommending the app from the drawer through the share service. */
public class ShareActivityTest extends AppTestBase {

    @Test
    public void recommendsTheAppOnEachPlatform() {
        signUp("13900080001", "pass1");
        Intent intent = fromDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(), 4);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Both arrays are parallel: icon i must start a share on platform i.
        int[] icons = {R.id.weixin, R.id.qq, R.id.timeline};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE};
        for (int i = 0; i < icons.length; i++) {
            share.findViewById(icons[i]).performClick();
            assertEquals(platforms[i], ShareAction.last().getPlatform());
            assertEquals("http://www.weather-share.example/index.php/r_friends", ShareAction.last().getTargetUrl());
            // The looper is idled after each click so one share's posted work finishes before the
            // next icon is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void recommendingAsksAGuestToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer item's intent points at LoginActivity rather than the share screen.
        assertEquals(LoginActivity.class.getName(), fromDrawer(main, 4).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
