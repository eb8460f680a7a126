/*
 * Shows the login screen and signs users in either with phone and password or through QQ or WeChat
 * authorization. Phone login runs through an RxView click stream on the login button; it calls the
 * presenter and, on a success code, stores the account, sets a push alias and opens MainActivity.
 * Third-party login goes through doOauthVerify, then getPlatformInfo, then the presenter's
 * sanLogin, and sends users without a phone to SharePhoneActivity. Successful logins in both paths
 * post MSG_SET_ALIAS to mHandler, which calls JPush and retries a timed-out alias after a minute
 * if a network is connected.
 */
package cn.fennoto.weather.features.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.features.main.MainActivity;
import cn.fennoto.weather.model.bean.UserBean;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so nothing may read them before
     * that call.
     */
    @Bind(R.id.img_exit)
    ImageView imgExit;
    @Bind(R.id.ed_login_phone)
    EditText edLoginPhone;
    @Bind(R.id.ed_login_pwd)
    EditText edLoginPwd;
    @Bind(R.id.btn_login_in)
    Button btnLoginIn;
    @Bind(R.id.txt_forget_pwd)
    TextView txtForgetPwd;
    @Bind(R.id.txt_register)
    TextView txtRegister;
    @Bind(R.id.wechat_login)
    LinearLayout mWechatLogin;
    @Bind(R.id.qq_login)
    LinearLayout mQqLogin;

    /**
     * Set in onCreate and used by both third-party steps and by onActivityResult, which hands
     * authorization results back to it.
     */
    private UMShareAPI mShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind has to come before initEvent and before login() in onStart, since both use the
        // bound views.
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);
        initEvent();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, so the fields are bound when login() builds the click stream;
        // it also runs again each time the activity restarts.
        login();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户登录"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd takes the same page name as onPageStart in onResume, so the two calls pair up.
        MobclickAgent.onPageEnd("用户登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void login() {

        //获取本地存储的登录账号
        edLoginPhone.setText(mUserPresenter.getPhone());
        // Subscribing replaces the listener that initEvent put on btnLoginIn, so once onStart has
        // run, taps reach this stream and not the btn_login_in case in onClick. flatMap turns each
        // tap into the presenter's login observable.
        RxView.clicks(btnLoginIn)
                .flatMap(new Func1<Void, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> call(Void aVoid) {
                        // The fields are read at tap time, not when the stream is built, so edits
                        // made after onStart count.
                        String phone = edLoginPhone.getText().toString();
                        String password = edLoginPwd.getText().toString();
                        return mUserPresenter.login(phone, password);
                    }
                }).subscribe(new Subscriber<UserBean>() {
            // Also reached from onNext, which calls it directly on a success code; it opens
            // MainActivity and closes this screen.
            @Override
            public void onCompleted() {
                //登录成功事件
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserBean userBean) {
                // Code "0000" stores the account and proceeds, "0020" shows a password-error
                // toast, and any other code shows the server's returnInfo text.
                if (userBean.getReturnNo().equals("0000")) {
                    if (userBean.getReturnNo().equals("0000")) {
                        DeviceUtil.MyToast(LoginActivity.this, "登录成功");
                        UserBean.ContentBean contentBean = userBean.getContent();
                        // The user id travels in msg.obj, and mHandler passes it to JPush as the
                        // alias.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, contentBean.getId()));   //极光推送设置别名
                        // The local write happens before onCompleted starts MainActivity.
                        contentBean.writeInfoInLocal(LoginActivity.this);
                        MobclickAgent.onProfileSignIn(userBean.getContent().getId());  //用户统计
                        onCompleted();
                    }
                } else if (userBean.getReturnNo().equals("0020")) {
                    DeviceUtil.MyToast(LoginActivity.this, "密码错误");
                } else
                    DeviceUtil.MyToast(LoginActivity.this, userBean.getReturnInfo());
            }
        });
    }


    /**
     * Runs once from onCreate. For the login button, the btn_login_in case in onClick only applies
     * until login() in onStart replaces its listener.
     */
    private void initEvent() {
        txtForgetPwd.setOnClickListener(this);
        txtRegister.setOnClickListener(this);
        btnLoginIn.setOnClickListener(this);
        mQqLogin.setOnClickListener(this);
        mWechatLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The exit image is not handled here, because its click goes to the no-argument onClick
        // through the ButterKnife binder.
        switch (v.getId()) {
            case R.id.btn_login_in:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.txt_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.txt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.qq_login:
                // The int passed on is 1 for QQ and 2 for WeChat, and getUserInfo uses it to
                // choose which profile keys to read.
                login(SHARE_MEDIA.QQ, 1);
                break;
            case R.id.wechat_login:
                login(SHARE_MEDIA.WEIXIN, 2);
                break;
        }
    }


    /**
     * 第三方登录
     */
    String uid;

    /**
     * First step of third-party login, authorization through UMShareAPI. A missing or empty openid
     * stops here with a toast; otherwise the openid is kept in uid and getUserInfo fetches the
     * profile for the same platform.
     */
    private void login(SHARE_MEDIA platform, final int type) {
        mShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                uid = data.get("openid");
                if (!TextUtils.isEmpty(uid)) {
                    getUserInfo(platform, type);
                } else {
                    Toast.makeText(LoginActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step: fetches the platform profile and passes the openid, avatar and name to
     * sanLogin. Both branches then check for "0000", post the alias, and route by whether the
     * returned content has a phone.
     */
    private void getUserInfo(SHARE_MEDIA platform, final int type) {
        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            /**
             * 第三方登录成功；
             * 此处注意：qq和微信登录成功后返回的key不一样
             */
            @Override
            public void onComplete(SHARE_MEDIA platform1, int action, final Map<String, String> data) {
                if (type == 1) {
                    // In the QQ branch (type 1) the code reads profile_image_url and screen_name
                    // and sends "2" as the second argument.
                    mUserPresenter.sanLogin(data.get("openid"), "2", data.get("profile_image_url"), data.get("screen_name"))
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(UserBean userBean) {
                                    DeviceUtil.MyToast(LoginActivity.this, userBean.getReturnInfo());
                                    if (userBean.getReturnNo().equals("0000")) {
                                        UserBean.ContentBean contentBean = userBean.getContent();
                                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, contentBean.getId())); //极光推送设置别名
                                        MobclickAgent.onProfileSignIn("qq", userBean.getContent().getId());  //用户统计
                                        // An empty phone means the account has no bound phone.
                                        // SharePhoneActivity gets the content under
                                        // "cn.fennoto.weatherlogin_to_sfuser", and the receiver
                                        // must read that same key.
                                        if (TextUtils.isEmpty(userBean.getContent().getPhone())) {      //判断是否绑定手机
                                            Intent intent = new Intent(LoginActivity.this, SharePhoneActivity.class);
                                            intent.putExtra("cn.fennoto.weatherlogin_to_sfuser", contentBean);
                                            startActivity(intent);
                                        } else {
                                            // Only the bound-phone path writes the account locally
                                            // here. The no-phone path passes contentBean to
                                            // SharePhoneActivity instead, and neither path
                                            // finishes this activity.
                                            userBean.getContent().writeInfoInLocal(LoginActivity.this);
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    } else
                                        DeviceUtil.MyToast(LoginActivity.this, userBean.getReturnInfo());

                                }
                            });
                } else {

                    // In the WeChat branch the code reads headimgurl and nickname and sends "1".
                    // Its analytics sign-in is tagged "wechat" where the QQ branch uses "qq", and
                    // its onError logs the throwable.
                    mUserPresenter.sanLogin(data.get("openid"), "1", data.get("headimgurl"), data.get("nickname"))
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    DeviceUtil.Log(e.toString());
                                }

                                @Override
                                public void onNext(UserBean userBean) {
                                    DeviceUtil.MyToast(LoginActivity.this, userBean.getReturnInfo());
                                    if (userBean.getReturnNo().equals("0000")) {
                                        UserBean.ContentBean contentBean = userBean.getContent();
                                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, contentBean.getId())); //极光推送设置别名
                                        MobclickAgent.onProfileSignIn("wechat", userBean.getContent().getId());  //用户统计
                                        if (TextUtils.isEmpty(userBean.getContent().getPhone())) {      //判断是否绑定手机
                                            Intent intent = new Intent(LoginActivity.this, SharePhoneActivity.class);
                                            intent.putExtra("cn.fennoto.weatherlogin_to_sfuser", userBean.getContent());
                                            startActivity(intent);
                                        } else {
                                            contentBean.writeInfoInLocal(LoginActivity.this);
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    } else
                                        DeviceUtil.MyToast(LoginActivity.this, userBean.getReturnInfo());

                                }
                            });


                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The log line and the toast both show the throwable's text.
                DeviceUtil.Log("error = " + t.toString());
                DeviceUtil.MyToast(LoginActivity.this, t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform's authorization screen come back through this activity, and
        // forwarding them to mShareAPI lets the pending UMAuthListener callbacks run.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not simply close the screen. Like the exit image, it opens MainActivity and then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.img_exit)
    public void onClick() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 极光推送设置别名
     */
    private final static int MSG_SET_ALIAS = 10;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it runs on
     * the main thread's looper; the first alias request and every delayed retry call JPush from
     * there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The alias is the user id the message carries; a user with no bound phone is
                    // not stored yet.
                    Log.d("JPush", "Set alias in handler.");
                    // 调用 Handler 来异步设置别名
                    JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * JPush reports each alias attempt here. Code 0 logs success, 6002 may schedule a retry, and
     * every other code is only logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);
                    if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                        // Reposts the same alias after 1000 * 60 = 60000 ms, but only if a network
                        // is connected when this result arrives. If the retry fails with 6002
                        // again, it schedules another, so retries repeat once a minute for as long
                        // as the network stays up.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
            }
        }
    };
}
