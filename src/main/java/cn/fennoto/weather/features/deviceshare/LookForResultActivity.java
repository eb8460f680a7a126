/*
 * Shows the profile of a user found by phone number and lets the current user share a device with
 * them. onCreate inflates and binds the views, sets up the toolbar and button, then reads the
 * phone and device bean from the launching intent and asks the presenter for that user's info. The
 * reply fills the name, round photo and title and stores the user's id in shareid. The share
 * button sends that id with the device's mac and id, and on any reply moves on to
 * ShareManagerActivity carrying the same device bean.
 */
package cn.fennoto.weather.features.deviceshare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.DeviceShareBean;
import cn.fennoto.weather.model.bean.GetUserInfoBean;

import com.bumptech.glide.Glide;

import rx.Subscriber;

public class LookForResultActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_lookfor_commit)
    Button btnLookforCommit;
    @Bind(R.id.user_photo)
    ImageView mUserPhoto;
    @Bind(R.id.user_name)
    TextView mUserName;
    String phone;
    DeviceAllBean.ContentBean mContentBean;
    /**
     * Set only by the user-info reply, so it is null until that reply arrives.
     */
    String shareid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initToolbar
        // and initEvent, which use the bound fields.
        setContentView(R.layout.activity_lookfor_result);
        ButterKnife.bind(this);
        initToolbar();
        initEvent();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("cn.fennoto.weatheraccount_to_result_phone");
        mContentBean = intent.getParcelableExtra("cn.fennoto.weatheraccount_to_result_id");
        // On error only a log line is written, and the name, photo, title and shareid stay as they
        // were.
        mUserPresenter.getUserInfo(phone).subscribe(new Subscriber<GetUserInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(GetUserInfoBean getUserInfoBean) {
                mUserName.setText(getUserInfoBean.getContent().getNickname());
                Glide.with(LookForResultActivity.this)
                        .load(getUserInfoBean.getContent().getNickphoto())
                        .placeholder(R.mipmap.login_logo)
                        .transform(new GlideCircleTransform(LookForResultActivity.this))
                        .into(mUserPhoto);
                shareid = getUserInfoBean.getContent().getUserid();
                // The title is the fixed prefix with the nickname appended, so a nickname "Ann"
                // gives the prefix followed directly by "Ann".
                toolbar.setTitle(new StringBuffer("共享").append(
                        getUserInfoBean.getContent().getNickname()));
            }
        });
    }

    private void initEvent() {
        btnLookforCommit.setOnClickListener(this);
    }


    private void initToolbar() {
        // DeviceUtil.getParams replaces the toolbar's layout params only on Lollipop and later;
        // older versions keep the params from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lookfor_commit:
                // Uses the device bean from the intent and the shareid stored by the user-info
                // reply; onError is empty, so a failed call gives no toast and no navigation.
                mUserPresenter.deviceShare(
                        mContentBean.getMac(),
                        mContentBean.getId(),
                        shareid
                )
                        .subscribe(new Subscriber<DeviceShareBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(DeviceShareBean deviceShareBean) {
                                // Only a return code of exactly "0000" picks the first toast; any
                                // other code picks the second, and both cases go on to open the
                                // manager screen.
                                if (deviceShareBean.getReturnNo().equals("0000")) {
                                    DeviceUtil.MyToast(LookForResultActivity.this, "分享成功");
                                } else {
                                    DeviceUtil.MyToast(LookForResultActivity.this, "分享失败");
                                }
                                Intent intent = new Intent(LookForResultActivity.this, ShareManagerActivity.class);
                                // The extra key matches the one ShareManagerActivity reads in
                                // initIntent and onNewIntent.
                                intent.putExtra("cn.fennoto.weatherdevice_share_to_share_manage",mContentBean);
                                startActivity(intent);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
