/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils): the result callback of a request.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Runs on the network thread with a successful (2xx) response; what it returns goes to
     * onResponse. An exception thrown here goes to onError.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /**
     * Runs on the main thread when the request fails, the answer is not 2xx, or parsing throws.
     */
    public abstract void onError(Call call, Exception e);

    /**
     * Runs on the main thread with the parsed result.
     */
    public abstract void onResponse(T response);
}
