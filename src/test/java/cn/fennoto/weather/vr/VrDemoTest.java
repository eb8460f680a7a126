/*
 * Starts the VR demo screen under Robolectric and checks that the first view inside the root of
 * its content layout shows the text VR 实景.
 */
package cn.fennoto.weather.vr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.features.vr.VrDemoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class VrDemoTest extends AppTestBase {
    @Test
    public void opens() {
        VrDemoActivity vr = Robolectric.buildActivity(VrDemoActivity.class).setup().get();
        // The content layout's root is cast to ViewGroup, so the test fails with a
        // ClassCastException if that root is a single view.
        View content = ((ViewGroup) vr.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("VR 实景", ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());
    }
}
