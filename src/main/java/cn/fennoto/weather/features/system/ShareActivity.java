/*
 * Shows a toolbar and five share icons that post the app's fixed message through the Umeng share
 * library. ButterKnife binds the views in onCreate, after setContentView and before initToolbar
 * touches the toolbar. Each icon tap then builds a ShareAction with the same title, text, image
 * and link, changing only the target platform chosen from the view id. The activity passes itself
 * as the share callback, but its result, error and cancel handlers do nothing. onResume and
 * onPause report the same analytics page name, opening and closing it as a pair.
 */
package cn.fennoto.weather.features.system;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity implements UMShareListener {

    @Bind(R.id.qq)
    ImageView qq;
    @Bind(R.id.qzone)
    ImageView qzone;
    @Bind(R.id.timeline)
    ImageView timeline;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.weibo)
    ImageView weibo;
    @Bind(R.id.weixin)
    ImageView weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must run after setContentView so the ids resolve, and before initToolbar, which reads
        // the toolbar field.
        ButterKnife.bind(this);
        initToolbar();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name here has to match the one in onPause for the analytics to pair the start
        // with the end.
        MobclickAgent.onPageStart("推荐好友");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推荐好友");
        MobclickAgent.onPause(this);
    }

    /**
     * On API 21 and up, the toolbar's layout params come from DeviceUtil.getParams; on older
     * versions, the layout's own params stay. The back icon finishes the activity.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle(getResources().getString(R.string.share_title));
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Share outcomes arrive here from the callback set on each ShareAction, and none of them
     * triggers any action.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @OnClick({R.id.weixin, R.id.qq, R.id.weibo, R.id.qzone, R.id.timeline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin:
                // Config.isloadUrl is set to true before every share, whichever platform is
                // picked.
                Config.isloadUrl=true;
                // The share image is decoded again from the shareimg resource on every tap,
                // through BitmapFactoryInstrumentation.decodeResource.
                UMImage image = new UMImage(this, BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.shareimg));
                new ShareAction(this).withTitle("清新空气 来自朗风")
                        .withText("朗风APP是一款关注空气的天气类软件，以打造“清新空气”为产品使命。")
                        .withMedia(image).withTargetUrl("http://www.weather-share.example/index.php/r_friends")
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
                break;
            case R.id.qq:
                Config.isloadUrl=true;
                UMImage image1 = new UMImage(this, BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.shareimg));
                new ShareAction(this).withTitle("清新空气 来自朗风")
                        .withText("朗风APP是一款关注空气的天气类软件，以打造“清新空气”为产品使命。")
                        .withMedia(image1).withTargetUrl("http://www.weather-share.example/index.php/r_friends")
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(this).share();
                break;
            case R.id.weibo:
                Config.isloadUrl=true;
                UMImage image2 = new UMImage(this, BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.shareimg));
                new ShareAction(this).withTitle("清新空气 来自朗风")
                        .withText("朗风APP是一款关注空气的天气类软件，以打造“清新空气”为产品使命。")
                        .withMedia(image2)
                        .withTargetUrl("http://www.weather-share.example/index.php/r_friends")
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(this).share();

                break;
            case R.id.qzone:
                Config.isloadUrl=true;
                UMImage image3 = new UMImage(this, BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.shareimg));
                new ShareAction(this).withTitle("清新空气 来自朗风")
                        .withText("朗风APP是一款关注空气的天气类软件，以打造“清新空气”为产品使命。")
                        .withMedia(image3)
                        .withTargetUrl("http://www.weather-share.example/index.php/r_friends")
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(this).share();
                break;
            case R.id.timeline:
                Config.isloadUrl=true;
                UMImage image4 = new UMImage(this, BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.shareimg));
                new ShareAction(this).withTitle("清新空气 来自朗风")
                        .withText("朗风APP是一款关注空气的天气类软件，以打造“清新空气”为产品使命。")
                        .withMedia(image4)
                        .withTargetUrl("http://www.weather-share.example/index.php/r_friends")
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(this).share();
                break;
        }
    }

}
