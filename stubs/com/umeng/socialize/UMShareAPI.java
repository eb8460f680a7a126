// Stand-in for the Umeng social SDK's sign-in entry. There is no QQ or WeChat app to ask:
// authorization and the profile request answer at once, on the main thread, with the user
// named by the system properties "weather.sso.uid" (default "sso-user-1") and
// "weather.sso.name" (default "Guest"). The profile has no picture: its image key is empty.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Answers with the user's uid under "uid" and "openid".
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String uid = ssoUid();
        data.put("uid", uid);
        data.put("openid", uid);
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    /**
     * Answers with the uid under "uid" and "openid", and the name and (empty) picture under the
     * keys the platform uses: "nickname" and "headimgurl" for WeChat, "screen_name" and
     * "profile_image_url" for the others.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String uid = ssoUid();
        data.put("uid", uid);
        data.put("openid", uid);
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            data.put("nickname", ssoName());
            data.put("headimgurl", "");
        } else {
            data.put("screen_name", ssoName());
            data.put("profile_image_url", "");
        }
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    /**
     * The results above are delivered directly, so nothing comes back through here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                          final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }

    private static String ssoUid() {
        return System.getProperty("weather.sso.uid", "sso-user-1");
    }

    private static String ssoName() {
        return System.getProperty("weather.sso.name", "Guest");
    }
}
