// Stand-in for the Umeng social SDK's share builder. There is no platform app to hand the
// share to: share() ends by calling the callback's onResult for the platform asked, on the
// main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String title;
    private String text;
    private UMImage media;
    private String targetUrl;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private static volatile ShareAction sLast;

    /** The last share made, as the platform would have received it, or null. */
    public static ShareAction last() {
        return sLast;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        sLast = this;
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(media);
            }
        });
    }
}
