package cn.fennoto.weather.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fennoto.weather.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Umeng twin of ShareUtil: the same share keys, with the share sent through ShareAction.
 */
public class UShareUtil implements UMShareListener {
    private Context context;

    /**
     * @param context  上下文
     * @param activity 发起分享的界面
     * @param what     分享给谁(qq,qqzone,weixin,weixinfriend,sinaweibo)
     * @param imgUrl   图片地址
     * @param title    标题
     * @param text     副标题
     * @param Url      链接地址
     */
    public void showShare(Context context, Activity activity, String what, String imgUrl, String title, String text, String Url) {
        // Kept so the callbacks can show their Toast.
        this.context = context;
        // Only the first empty field is reported; text may be empty and is passed on as is.
        if (TextUtils.isEmpty(imgUrl)) {
            Toast.makeText(context, "图片地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(Url)) {
            Toast.makeText(context, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            whatShow(activity, what, new UMImage(context, imgUrl), title, text, Url);
        }
    }

    /**
     * Shares with the app's own share picture (R.mipmap.shareimg) as the image.
     *
     * @param context  上下文
     * @param activity 发起分享的界面
     * @param what     分享给谁(qq,qqzone,weixin,weixinfriend,sinaweibo)
     * @param title    标题
     * @param text     副标题
     * @param Url      链接地址
     */
    public void showShareLocal(Context context, Activity activity, String what, String title, String text, String Url) {
        this.context = context;
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(Url)) {
            Toast.makeText(context, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            UMImage image = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.shareimg));
            whatShow(activity, what, image, title, text, Url);
        }
    }

    /**
     * 实现分享
     * what不予许修改子功能名称，需要统一：qqzone,qq,sinaweibo,weixin,weixinfriend
     * Unknown keys share nothing, with no message.
     */
    private void whatShow(Activity activity, String what, UMImage image, String title, String text, String Url) {
        SHARE_MEDIA platform;
        switch (what) {
            case "qqzone":
                platform = SHARE_MEDIA.QZONE;
                break;
            case "qq"://qq好友
                platform = SHARE_MEDIA.QQ;
                break;
            case "sinaweibo":
                platform = SHARE_MEDIA.SINA;
                break;
            case "weixin":
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case "weixinfriend"://朋友圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        new ShareAction(activity).withTitle(title)
                .withText(text)
                .withMedia(image)
                .withTargetUrl(Url)
                .setPlatform(platform)
                .setCallback(this).share();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(context, share_media.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
