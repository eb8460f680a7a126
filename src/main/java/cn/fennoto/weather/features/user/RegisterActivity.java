/*
 * Registers a new account by phone number. The verify button asks for a code for the entered
 * phone, and the register button sends phone, code, password and confirmation through
 * mUserPresenter. Both buttons are RxView click streams that flatMap each tap into a presenter
 * request. Every reply's return info is shown as a toast, and "0000" either starts the countdown
 * or opens LoginActivity and finishes. The exit icon and the login row simply finish.
 */
package cn.fennoto.weather.features.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.TimeTick;
import cn.fennoto.weather.model.bean.GetModel1Bean;
import cn.fennoto.weather.model.bean.RegistrationBean;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.ed_register_phone)
    EditText mEdRegisterPhone;
    @Bind(R.id.ed_register_code)
    EditText mEdRegisterCode;
    @Bind(R.id.ed_register_pwd)
    EditText mEdRegisterPwd;
    @Bind(R.id.ed_register_pwd_check)
    EditText mEdRegisterPwdCheck;
    @Bind(R.id.btn_register_in)
    Button mBtnRegisterIn;
    @Bind(R.id.btn_verify)
    Button mBtnVerify;
    @Bind(R.id.img_exit)
    ImageView mImgExit;
    @Bind(R.id.btn_login)
    LinearLayout mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The click streams are subscribed here, after onCreate has bound mBtnVerify and
        // mBtnRegisterIn.
        verify();
        register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户注册");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户注册");
        MobclickAgent.onPause(this);
    }

    private void register() {
        // The form is read inside flatMap, so each tap sends the text as it is at that moment. In
        // RxJava onError ends the stream, so after a failed request later taps do nothing until
        // onStart subscribes again.
        RxView.clicks(mBtnRegisterIn)
                .flatMap(new Func1<Void, Observable<RegistrationBean>>() {
                    @Override
                    public Observable<RegistrationBean> call(Void aVoid) {
                        String phone = mEdRegisterPhone.getText().toString();
                        String send_code = mEdRegisterCode.getText().toString();
                        String password = mEdRegisterPwd.getText().toString();
                        String password_conf = mEdRegisterPwdCheck.getText().toString();
                        return mUserPresenter.getRegistration(phone, send_code, password, password_conf);
                    }
                })
                .subscribe(new Subscriber<RegistrationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RegistrationBean registrationBean) {
                        // The server's message is shown for every reply, whether it succeeds or
                        // fails.
                        DeviceUtil.MyToast(RegisterActivity.this, registrationBean.getReturnInfo());
                        // Only "0000" moves on to LoginActivity and closes this screen. Any other
                        // code leaves the form filled in for another try.
                        if (registrationBean.getReturnNo().equals("0000")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    private void verify() {
        RxView.clicks(mBtnVerify)
                .flatMap(new Func1<Void, Observable<GetModel1Bean>>() {
                    @Override
                    public Observable<GetModel1Bean> call(Void aVoid) {
                        String phone = mEdRegisterPhone.getText().toString();
                        return mUserPresenter.getModel1(phone);
                    }
                })
                .subscribe(new Subscriber<GetModel1Bean>() {
                    // Starts the 60 s countdown on the verify button
                    @Override
                    public void onCompleted() {
                        // The arguments are 60000 and 1000, which gives sixty one-second steps on
                        // mBtnVerify.
                        new TimeTick(60000, 1000, mBtnVerify).start();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetModel1Bean getModel1Bean) {
                        DeviceUtil.MyToast(RegisterActivity.this, getModel1Bean.getReturnInfo());
                        if (getModel1Bean.getReturnNo().equals("0000")) {
                            // The countdown starts by calling onCompleted directly, and only when
                            // the code is "0000". A refused or failed request never reaches it.
                            onCompleted();
                        }

                    }
                });
    }


    /**
     * Both ids just finish. The generated binder connects this method through debounced listeners.
     */
    @OnClick({R.id.img_exit, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exit:
                finish();
                break;

            case R.id.btn_login:
                finish();
                break;
            default:
                break;
        }
    }
}
