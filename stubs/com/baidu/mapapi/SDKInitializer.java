// Stand-in for the Baidu map SDK: keeps the application context that BitmapDescriptorFactory
// reads resources from. Nothing else needs setting up, as nothing is rendered.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
