/*
 * Screen that binds a phone number to a user record passed in the launching Intent. The verify
 * button asks for a verification code for the typed phone, and the share-in button submits the
 * phone together with the typed code. Both requests go through mUserPresenter and are subscribed
 * here, with a return number of "0000" counting as success. On a successful binding the phone is
 * written into the record and saved locally, then MainActivity is started and this screen
 * finishes.
 */
package cn.fennoto.weather.features.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.TimeTick;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.GetMcode3Bean;
import cn.fennoto.weather.model.bean.SfUserBean;
import cn.fennoto.weather.model.bean.UserBean;

import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class SharePhoneActivity extends BaseActivity {
    @Bind(R.id.ed_share_phone)  EditText mEdSharePhone;
    @Bind(R.id.ed_share_code)   EditText mEdShareCode;
    @Bind(R.id.btn_verify)      Button mBtnVerify;
    @Bind(R.id.btn_share_in)    Button mBtnShareIn;
    @Bind(R.id.toolbar)         Toolbar mToolbar;
    @BindColor(R.color.white)   int white;

    /**
     * Set in initIntent from the Intent extra; both button handlers call getId on it, so the
     * screen relies on that extra being present.
     */
    UserBean.ContentBean bean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_phone);
        ButterKnife.bind(this);

        initToolbar();
        initIntent();
    }

    @Override protected void onResume() {
        super.onResume();
        // Page name matches the onPageEnd call in onPause so the analytics page session opens and
        // closes under one name.
        MobclickAgent.onPageStart("手机绑定");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机绑定");
        MobclickAgent.onPause(this);
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the toolbar's layout params are replaced with those from
            // DeviceUtil.getParams; older versions keep the layout's own.
            mToolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        mToolbar.setTitle("手机绑定");
        mToolbar.setTitleTextColor(white);
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initIntent() {
        bean = (UserBean.ContentBean) getIntent().getSerializableExtra("cn.fennoto.weatherlogin_to_sfuser");
    }

    @OnClick( {R.id.btn_verify, R.id.btn_share_in} )
    public void onClick(View view) {
        // Single handler registered through @OnClick for both buttons; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_verify:
                clickBtnVerify();
                break;
            case R.id.btn_share_in:
                clickBtnShareIn();
                break;
        }
    }

    private void clickBtnShareIn() {
        // Phone and code are sent exactly as typed, with no local check, so the server reply
        // decides whether they are valid.
        mUserPresenter.sfUser(mEdSharePhone.getText().toString(),mEdShareCode.getText().toString(),bean.getId())
                .subscribe(new Subscriber<SfUserBean>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        DeviceUtil.Log("sfUser = " + e.toString());
                    }

                    @Override public void onNext(SfUserBean sfUserBean) {
                        // Only "0000" is success; any other return number shows the server's
                        // returnInfo text as a toast and keeps the user on this screen.
                        if (sfUserBean.getReturnNo().equals("0000")) {
                            DeviceUtil.MyToast(SharePhoneActivity.this,"绑定成功");
                            // The record is updated and persisted with writeInfoInLocal before
                            // MainActivity starts and this activity finishes.
                            bean.setPhone(mEdSharePhone.getText().toString());
                            bean.writeInfoInLocal(SharePhoneActivity.this);
                            Intent intent = new Intent(SharePhoneActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            DeviceUtil.MyToast(SharePhoneActivity.this,sfUserBean.getReturnInfo());
                        }
                    }
                });
    }

    private void clickBtnVerify() {
        mUserPresenter.getMcode3(mEdSharePhone.getText().toString(), bean.getId())
                .subscribe(new Subscriber<GetMcode3Bean>() {
                    @Override public void onCompleted() {
                        // The 60000 ms countdown with 1000 ms ticks runs on the verify button only
                        // from onCompleted. It therefore starts after any reply, including a
                        // non-"0000" one, but not when the request ends in onError.
                        new TimeTick(60000,1000,mBtnVerify).start();
                    }
                    @Override public void onError(Throwable e) {
                        DeviceUtil.Log(e.toString());
                    }
                    @Override public void onNext(GetMcode3Bean getMcode3Bean) {
                        if (getMcode3Bean.getReturnNo().equals("0000")) {
                            DeviceUtil.MyToast(SharePhoneActivity.this,"验证码发送成功");
                        } else {
                            DeviceUtil.MyToast(SharePhoneActivity.this,getMcode3Bean.getReturnInfo());
                        }
                    }
                });
    }
}
