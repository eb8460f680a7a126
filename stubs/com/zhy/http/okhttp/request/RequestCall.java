/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils): runs a built request on okhttp3's
 * dispatcher and reports to the Callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Enqueues the request on the shared client; transport failures, non-2xx codes and parse
 * exceptions are posted to onError, parsed results to onResponse, and each received response body
 * is closed afterwards.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(utils, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(utils, call, new IOException("request failed, response code is " + response.code()), callback);
                        return;
                    }
                    T result = callback.parseNetworkResponse(response);
                    sendSuccess(utils, result, callback);
                } catch (Exception e) {
                    sendFail(utils, call, e, callback);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    private static <T> void sendFail(OkHttpUtils utils, final Call call, final Exception e, final Callback<T> callback) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    private static <T> void sendSuccess(OkHttpUtils utils, final T result, final Callback<T> callback) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }
}
