/*
 * Tests the home page's share button, which opens a dialog of share targets. The share helper
 * clicks the toolbar button, runs pending main-thread work and returns the newest dialog after
 * checking that it shows. The first test waits for the location page's weather, then taps each
 * target in turn and checks the closed dialog, the success toast and the recorded ShareAction. The
 * other two tests leave the page without a located city or without any loaded page, and check the
 * error toasts instead.
 */
package cn.fennoto.weather.weather;

import android.app.Dialog;
import android.os.Looper;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static cn.fennoto.weather.main.HomeTest.page;
import static cn.fennoto.weather.main.HomeTest.temperature;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's share button: five targets through the Umeng and ShareSDK stand-ins. */
public class ShareWeatherTest extends AppTestBase {
    @Test
    public void eachTargetSharesThePagesAirAndLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the location page's weather", () -> temperature(page(main, 0)).length() > 0);
        // targets and platforms are parallel arrays. The fifth target, friend, has a null
        // platform, so for it only the closed dialog and the toast are checked, not
        // ShareAction.last().
        int[] targets = {R.id.qq, R.id.weibo, R.id.qzone, R.id.timeline, R.id.friend};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, null};
        for (int i = 0; i < targets.length; i++) {
            // Clearing earlier toasts makes the toast checked below belong to this target, not to
            // the one before it.
            ShadowToast.reset();
            Dialog dialog = share(main);
            dialog.findViewById(targets[i]).performClick();
            // Idling the main looper runs the posted work, so the dialog is already dismissed and
            // the toast already shown when the asserts run.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            if (platforms[i] != null) {
                assertEquals(platforms[i], ShareAction.last().getPlatform());
                // The shared link has to carry the page's city and coordinates as query
                // parameters: 北京市 at 39.9219, 116.4436.
                assertTrue(ShareAction.last().getTargetUrl().contains("keyword=北京市&lat=39.9219&lng=116.4436"));
            }
        }
    }

    @Test
    public void withoutALocatedCityThereIsNothingToShare() {
        // The located-city property is set empty before the activity is built. The finally block
        // clears it again so that later tests in the same JVM do not inherit it.
        System.setProperty("weather.location.city", "");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the location page", () -> page(main, 0) != null);
            Dialog dialog = share(main);
            // Opening the dialog already raises the data-error toast, yet share() has asserted
            // that the dialog still shows.
            assertEquals("数据出现错误", ShadowToast.getTextOfLatestToast());
            dialog.findViewById(R.id.qq).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping a target afterwards is refused with the empty-title toast.
            assertEquals("分享标题不能为空", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("weather.location.city");
        }
    }

    @Test
    public void withNoPageLoadedThereIsNothingToShare() throws IOException {
        // offline() runs before the activity is built, so the home page starts without a loaded
        // page.
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        share(main);
        // showedToast checks every toast shown so far, not just the latest one.
        assertTrue(ShadowToast.showedToast("数据出现错误"));
    }

    private static Dialog share(MainActivity main) {
        main.findViewById(R.id.toolbar_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
