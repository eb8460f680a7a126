/*
 * Opens help and about from the home drawer through the base class's fromDrawer, which gives back
 * the intent a drawer item started. Help is item 5 and only has to stay open. About is item 8: its
 * intent carries a boolean flag, and its screen shows both the found-newer-version text and the
 * current version 1.0.0.
 */
package cn.fennoto.weather.system;

import android.content.Intent;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.features.system.AboutUsActivity;
import cn.fennoto.weather.features.system.HelpCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Help and about open from the drawer; about tells what the home screen's update check found. */
public class HelpAboutTest extends AppTestBase {

    @Test
    public void helpAndAboutOpenFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent help = fromDrawer(main, 5);
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get().isFinishing());

        // About is opened only after the home screen's version prompt is showing, so the result of
        // that check already exists when the about screen is built.
        waitFor("the server's newer version prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Intent about = fromDrawer(main, 8);
        // Without this extra the lookup gives its default false, and the assertion fails.
        assertTrue(about.getBooleanExtra("cn.fennoto.weathermain_to_about_us", false));
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("有新的版本", ((TextView) aboutUs.findViewById(R.id.txt_about_new_version)).getText().toString());
        assertTrue(((TextView) aboutUs.findViewById(R.id.txt_about_version)).getText().toString().equals("当前版本 1.0.0"));
    }
}
