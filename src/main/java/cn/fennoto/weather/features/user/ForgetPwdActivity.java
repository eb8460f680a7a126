/*
 * Lets a user reset a forgotten password with a code requested for their phone number, then signs
 * them in. onStart hooks the verify button to request a code and start a countdown on that button
 * after a successful reply, and hooks the submit button to forgetPwd. forgetPwd chains the
 * recovery request, a login, and storing the returned user locally before opening MainActivity.
 * Any reply whose code is not "0000" stops the chain. Server calls go through mUserPresenter,
 * which is not declared here and so comes from BaseActivity.
 */
package cn.fennoto.weather.features.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.TimeTick;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.GetMcode2Bean;
import cn.fennoto.weather.model.bean.PasswordRecoveryBean;
import cn.fennoto.weather.model.bean.UserBean;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.ed_register_phone)
    EditText mEdRegisterPhone;
    @Bind(R.id.ed_register_code)
    EditText mEdRegisterCode;
    @Bind(R.id.btn_verify)
    Button mBtnVerify;
    @Bind(R.id.ed_register_pwd)
    EditText mEdRegisterPwd;
    @Bind(R.id.ed_register_pwd_check)
    EditText mEdRegisterPwdCheck;
    @Bind(R.id.btn_register_in)
    Button mBtnRegisterIn;
    @Bind(R.id.img_exit) ImageView imgExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        // Binding follows setContentView because the generated binder looks every view up in that
        // layout and fails on any it cannot find.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        verify();
        // A view holds one click listener, so setting it again on each onStart replaces the
        // earlier one.
        mBtnRegisterIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPwd();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end calls are paired in onResume and onPause under the same label, so Umeng
        // measures the time spent on this screen.
        MobclickAgent.onPageStart("找回密码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码");
        MobclickAgent.onPause(this);
    }

    private void forgetPwd() {
        // Fields are read at click time, and checking them is left to passwordRecovery.
        String phone = mEdRegisterPhone.getText().toString();
        String send_code = mEdRegisterCode.getText().toString();
        String password = mEdRegisterPwd.getText().toString();
        String passwordconf = mEdRegisterPwdCheck.getText().toString();
        // null when the presenter has already asked for a missing or mismatched field.
        Observable<PasswordRecoveryBean> recovery = mUserPresenter.passwordRecovery(phone, send_code, password, passwordconf);
        if (recovery == null) {
            return;
        }
        // Each stage runs only after the one before it emits a "0000" reply, the success code
        // checked throughout.
        recovery.
                flatMap(new Func1<PasswordRecoveryBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(PasswordRecoveryBean passwordRecoveryBean) {
                        // A failed recovery shows the server's message, but its code still flows
                        // on so the filter below can drop it.
                        if (!passwordRecoveryBean.getReturnNo().equals("0000")) {
                            DeviceUtil.MyToast(ForgetPwdActivity.this, passwordRecoveryBean.getReturnInfo());
                        }
                        return Observable.just(passwordRecoveryBean.getReturnNo());
                    }
                }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return s.equals("0000");
            }
        }).flatMap(new Func1<String, Observable<UserBean>>() {
            @Override
            public Observable<UserBean> call(String s) {
                // Logs in with the phone and the confirmation field's text, read again from the
                // views at this point.
                return mUserPresenter.login(mEdRegisterPhone.getText().toString(),
                        mEdRegisterPwdCheck.getText().toString());
            }
        }).filter(new Func1<UserBean, Boolean>() {
            @Override
            public Boolean call(UserBean userBean) {
                // A failed login is dropped without feedback: nothing is shown and no screen
                // opens.
                return userBean.getReturnNo().equals("0000");
            }
        }).flatMap(new Func1<UserBean, Observable<UserBean.ContentBean>>() {
            @Override
            public Observable<UserBean.ContentBean> call(UserBean userBean) {
                return Observable.just(userBean.getContent());
            }
        }).subscribe(new Subscriber<UserBean.ContentBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserBean.ContentBean contentBean) {
                // The user is written locally before MainActivity starts.
                contentBean.writeInfoInLocal(ForgetPwdActivity.this);
                // Only a stored user opens the main screen.
                Intent intent = new Intent(ForgetPwdActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    private void verify() {
        // Each click sends a fresh code request for whatever phone number is entered at that
        // moment.
        RxView.clicks(mBtnVerify).flatMap(new Func1<Void, Observable<GetMcode2Bean>>() {
            @Override
            public Observable<GetMcode2Bean> call(Void aVoid) {
                String phone = mEdRegisterPhone.getText().toString();
                return mUserPresenter.getMcode2(phone);
            }
        }).subscribe(new Subscriber<GetMcode2Bean>() {
            @Override
            public void onCompleted() {
                // Called directly from onNext on a "0000" reply, so the TimeTick on the verify
                // button starts after each successful code request.
                new TimeTick(60000, 1000, mBtnVerify).start();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetMcode2Bean getMcode2Bean) {
                // Every reply's message is shown, whether or not the request succeeded.
                DeviceUtil.MyToast(ForgetPwdActivity.this, getMcode2Bean.getReturnInfo());
                if (getMcode2Bean.getReturnNo().equals("0000")) {
                    onCompleted();
                }
            }
        });
    }

    @OnClick(R.id.img_exit)
    public void onClick() {
        finish();
    }
}
