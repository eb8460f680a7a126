/*
 * Stand-in for the blueware monitoring agent: its OkHttp3 hook just builds the request.
 */
package com.blueware.agent.android.instrumentation.okhttp3;

import okhttp3.Request;

public class OkHttp3Instrumentation {
    public static Request build(Request.Builder builder) {
        return builder.build();
    }
}
