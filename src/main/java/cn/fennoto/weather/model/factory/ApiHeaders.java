/*
 * Adds a session cookie to outgoing OkHttp requests. sessionId is static, so every ApiHeaders
 * instance shares it. A request sent with no session stores the response's Set-Cookie value, and
 * later requests send it back until clearSessionId() empties it.
 */
package cn.fennoto.weather.model.factory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiHeaders implements Interceptor {
    public static String sessionId;
    public void setSessionId(String sessionId) {
        ApiHeaders.sessionId = sessionId;

    }

    public static void clearSessionId() {
        ApiHeaders.sessionId = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (null != sessionId) {
            // The stored Set-Cookie text is sent unchanged as the Cookie header.
            Request.Builder builder = request.newBuilder().addHeader("Cookie", sessionId);
            return chain.proceed(builder.build());
        } else {
            // 没有sessionId时,从响应的Set-Cookie中取得sessionId
            Response response = chain.proceed(request);
            // Stays null when the response has no Set-Cookie, so the next request again goes
            // without a cookie.
            sessionId = response.headers().get("Set-Cookie");
            return response;
        }
    }
}
