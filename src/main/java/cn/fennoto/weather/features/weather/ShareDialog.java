/*
 * Presents a share dialog with five destinations and sends the stored photo, title, content and
 * url to the one the user taps. A caller builds it with the share data, or fills it through the
 * setters, and then shows it. onCreate sizes the window, inflates the layout and binds the
 * buttons. onClick routes each tap to UShareUtil or WXUtil and then dismisses the dialog. The
 * share fields are read only at click time, so setters called after show still affect the next
 * tap.
 */
package cn.fennoto.weather.features.weather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.UShareUtil;
import cn.fennoto.weather.common.WXUtil;
import cn.fennoto.weather.presenter.UserPresenterImp;

import com.umeng.analytics.social.UMPlatformData;

public class ShareDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.timeline)
    LinearLayout timeline;
    @Bind(R.id.qq)
    LinearLayout qq;
    @Bind(R.id.friend)
    LinearLayout friend;
    @Bind(R.id.qzone)
    LinearLayout qzone;
    @Bind(R.id.weibo)
    LinearLayout weibo;
    private Context mContext;
    private Activity mActivity;
    /**
     * Set only by the two-argument constructor; the six-argument one leaves it null.
     */
    String userid;

    public ShareDialog(Context context, Activity activity) {
        super(context);
        mContext = context;
        mActivity = activity;
        userid = new UserPresenterImp(context).getId();
    }

    String photo;
    String title1;
    String content;
    String url;

    public ShareDialog(Context context, Activity activity, String photo, String title, String content, String url) {
        super(context);
        mContext = context;
        mActivity = activity;
        this.photo = photo;
        this.title1 = title;
        this.content = content;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the screen width less 50 px, so a 1080 px screen gives 1030; the height
        // wraps the content.
        lp.width = dm.widthPixels - 50;// 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置高度
        getWindow().setAttributes(lp);

        setContentView(R.layout.dialog_share);
        setTitle("分享");
        // Binding must follow setContentView, because the binder requires every button id to be
        // present in the inflated layout and throws otherwise.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.qq, R.id.weibo, R.id.qzone, R.id.timeline, R.id.friend})
    public void onClick(View view) {
        // The four platform branches have the same shape. A null or empty photo picks
        // showShareLocal, and any other value is passed to showShare. Each branch then builds a
        // UMPlatformData with userid and closes the dialog. The friend branch goes through WXUtil
        // and ignores photo.
        switch (view.getId()) {
            case R.id.qq:

                if (TextUtils.isEmpty(photo)) {
                    new UShareUtil().showShareLocal(mContext, mActivity, "qq", title1, content, url);
                } else {
                    new UShareUtil().showShare(mContext, mActivity, "qq", photo, title1, content, url);

                }

                new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ, userid);

                dismiss();
                break;
            case R.id.weibo:
                if (TextUtils.isEmpty(photo)) {
                    new UShareUtil().showShareLocal(mContext, mActivity, "sinaweibo", title1, content, url);
                } else {
                    new UShareUtil().showShare(mContext, mActivity, "sinaweibo", photo, title1, content, url);
                }
                new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO, userid);

                dismiss();
                break;
            case R.id.qzone:
                if (TextUtils.isEmpty(photo)) {
                    new UShareUtil().showShareLocal(mContext, mActivity, "qqzone", title1, content, url);
                } else {
                    new UShareUtil().showShare(mContext, mActivity, "qqzone", photo, title1, content, url);
                }
                new UMPlatformData(UMPlatformData.UMedia.TENCENT_QZONE, userid);


                dismiss();
                break;
            case R.id.timeline:
                if (TextUtils.isEmpty(photo)) {
                    new UShareUtil().showShareLocal(mContext, mActivity, "weixinfriend", title1, content, url);
                } else {
                    new UShareUtil().showShare(mContext, mActivity, "weixinfriend", photo, title1, content, url);
                }
                new UMPlatformData(UMPlatformData.UMedia.WEIXIN_CIRCLE, userid);
                dismiss();
                break;
            case R.id.friend:

                WXUtil.WXShareToFriend(url, getContext(), title1, content);
                dismiss();
                break;


            default:
                break;
        }
    }

    /**
     * These setters change only the fields that the next onClick reads.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTitle1(String title) {
        this.title1 = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
