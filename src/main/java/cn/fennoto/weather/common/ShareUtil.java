/*
 * Validates share content and sends it through ShareSDK to one of five social platforms, chosen by
 * a key string. Both public entry points store the caller's context and check the required fields.
 * If a field is empty, they show a toast naming the first missing one. Otherwise they fill one
 * ShareParams and hand it to whatShow, which picks the platform. The instance is its own action
 * listener, so onError shows its toast through the context stored by the most recent call.
 */
package cn.fennoto.weather.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil implements PlatformActionListener {
    /**
     * Set by each showShare or showShareLocal call and read by the qq branch and onError; on a
     * shared instance, each later call replaces it.
     */
    private Context context;

    /**
     * @param context 上下文
     * @param what    分享给谁(qq,qqzone,weixin,sinaweibo...)
     * @param imgUrl  图片地址
     * @param title   标题
     * @param text    副标题
     * @param Url     链接地址
     */
    public void showShare(Context context, String what, String imgUrl, String title, String text, String Url) {
        this.context = context;
        // Checks run in the order imgUrl, title, Url, so only the first empty one is reported and
        // nothing is shared; text is never checked and may be empty or null.
        if (TextUtils.isEmpty(imgUrl)) {
            Toast.makeText(context, "图片地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(Url)) {
            Toast.makeText(context, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImageUrl(imgUrl);
            sp.setTitle(title);//使用分享标题
            ///使用详细内容
            sp.setText(text);
            // The same text fills both the body and the site field, and the one Url fills all
            // three link fields below.
            sp.setSite(text);
            ///使用网址
            sp.setSiteUrl(Url);
            sp.setTitleUrl(Url);
            sp.setUrl(Url);
            whatShow(what, sp);
        }
    }

    /**
     * @param context 上下文
     * @param what    分享给谁(qq,qqzone,weixin,sinaweibo...)
     * @param title   标题
     * @param text    副标题
     * @param Url     链接地址
     */
    public void showShareLocal(Context context, String what, String title, String text, String Url) {
        this.context = context;
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(Url)) {
            Toast.makeText(context, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            // The image comes from a local file path supplied by ImagePathInitUtil instead of a
            // URL, which is why this method has no image check.
            sp.setImagePath(ImagePathInitUtil.initImagePath(context));
            sp.setTitle(title);//使用分享标题
            ///使用详细内容
            sp.setText(text);
            sp.setSite(text);
            ///使用网址
            sp.setSiteUrl(Url);
            sp.setTitleUrl(Url);
            sp.setUrl(Url);
            whatShow(what, sp);
        }
    }


    /**
     * 实现分享
     * what不予许修改子功能名称，需要统一：qqzone,qq,sinaweibo,weixin,weixinfriend
     *
     * @param what (qq,qqzone,weixin,sinaweibo...)
     * @param sp   sharesdk分享所需要的类
     */
    private void whatShow(String what, Platform.ShareParams sp) {
        // Keys match exactly and case-sensitively, so an unknown key falls to default and shares
        // nothing, while a null key throws NullPointerException from the string switch.
        switch (what) {
            case "qqzone":
                Platform qqZone = ShareSDK.getPlatform(QZone.NAME);
                qqZone.setPlatformActionListener(this);
                qqZone.share(sp);
                break;

            case "qq"://qq好友
                // Only this branch passes the stored context to getPlatform; the others use the
                // no-context overload.
                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(sp);
                break;

            case "sinaweibo":
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.SSOSetting(true);
                sinaWeibo.setPlatformActionListener(this);
                sinaWeibo.share(sp);
                break;

            case "weixin":
                Log.e("weixin", "微信");
                // Both WeChat targets are set to the webpage share type before sharing, while the
                // other platforms keep whatever type ShareParams starts with.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.share(sp);
                break;

            case "weixinfriend":
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform weixinfriend = ShareSDK.getPlatform(WechatMoments.NAME);
                weixinfriend.share(sp);
                break;
            default:
                break;

        }
    }


    /**
     * Success and cancel callbacks do nothing, so the user gets feedback only when a share fails.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The toast shows only platform.toString(); the action code and the throwable are not
        // used.
        Toast.makeText(context, platform.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
