// Stand-in for Bugly's InnerAPI (the served crashreport AARs hold only InnerApi): the
// application Context the crash reporter keeps. Nothing sets it but the app's own code.
package com.tencent.bugly.crashreport.inner;

import android.content.Context;

public class InnerAPI {
    public static Context context;
}
