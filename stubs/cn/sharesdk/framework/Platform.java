// Stand-in for the ShareSDK framework: one share platform. There is no platform app to hand
// the share to: share() ends by calling the listener's onComplete for this platform, on the
// main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored.
     */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /**
     * What to share; each setter stores its field under the field's name.
     */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
