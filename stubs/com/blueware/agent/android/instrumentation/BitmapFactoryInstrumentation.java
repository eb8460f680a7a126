/*
 * Stand-in for the blueware monitoring agent: its BitmapFactory hook just decodes the resource.
 */
package com.blueware.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFactoryInstrumentation {
    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
