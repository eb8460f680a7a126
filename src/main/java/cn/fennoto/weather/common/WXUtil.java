/*
 * Checks that the title and url are not empty, then sends a web page to a WeChat friend through
 * ShareSDK; the result only comes back as toasts from the listener.
 */
package cn.fennoto.weather.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * WeChat shares through ShareSDK's Wechat platform.
 */
public class WXUtil {

    /**
     * 分享网页给微信好友; no image is sent.
     *
     * @param url     链接地址
     * @param context 上下文
     * @param title   标题
     * @param text    副标题
     */
    public static void WXShareToFriend(String url, final Context context, String title, String text) {
        // The checks stop at the first empty field; text is not checked.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Shares as a web page built from the title, text and url.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            sp.setUrl(url);
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // context is captured as final so the toast uses the caller's context when
                    // ShareSDK reports back.
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // The error toast shows the platform's toString, not the throwable.
                    Toast.makeText(context, platform.toString(), Toast.LENGTH_SHORT).show();
                }

                // A cancelled share shows nothing.
                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wechat.share(sp);
        }
    }
}
