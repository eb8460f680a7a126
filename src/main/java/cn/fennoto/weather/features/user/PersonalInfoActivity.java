/*
 * Shows and edits the signed-in user's profile. onCreate inflates the layout, binds views, sets up
 * the toolbar, asks mUserPresenter for the current profile and fills the form from the reply, then
 * wires up head-image clicks. Tapping the head image opens a one-photo picker; the result is
 * previewed and kept in url. The toolbar's right text sends the form, with the compressed photo,
 * through updatePersonalInfo. The save result arrives as an EventBus "UploadInfo" message, which
 * onEvent handles only while registered between onResume and onStop.
 */
package cn.fennoto.weather.features.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.BitmapUtils;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.common.GlideCircleTransform;
import cn.fennoto.weather.model.bean.PersonInfoBean;
import cn.fennoto.weather.model.bean.UserBean;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.img_head)
    ImageView imgHead;
    /**
     * Holds the local path of the photo chosen in onActivityResult, and after a save the path
     * returned by BitmapUtils.compress. It stays null until a photo is picked, and is then passed
     * to updatePersonalInfo as null.
     */
    private String url;
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.ed_email)
    EditText edEmail;
    @Bind(R.id.rl_img_head)
    RelativeLayout rlImgHead;
    @Bind(R.id.ed_realname)
    EditText edRealname;
    @Bind(R.id.ed_user_name)
    EditText edUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        // Binding must follow setContentView so the views exist. It must also come before
        // initToolbar, initData and initEvent, because all three use bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initEvent();
    }

    public void initData() {
        // onCompleted and onError are empty, so a failed request leaves the form blank and shows
        // no message.
        mUserPresenter.getPersonalInfo().subscribe(new Observer<PersonInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PersonInfoBean personInfoBean) {
                // Only "0000" fills the form and "9997" goes to tokenFail; any other code leaves
                // the form empty and shows the server's message.
                if ("0000".equals(personInfoBean.getReturnNo())){
                    // The gender only checks a button when it equals one of the two literal labels
                    // that onClick sends back when saving. Any other non-empty value leaves both
                    // buttons unchecked.
                    if (!TextUtils.isEmpty(personInfoBean.getContent().getGer())) {
                        if ("男".equals(personInfoBean.getContent().getGer())) {
                            rbMan.setChecked(true);
                        } else if ("女".equals(personInfoBean.getContent().getGer())) {
                            rbWoman.setChecked(true);
                        }
                    }
                    if (!TextUtils.isEmpty(personInfoBean.getContent().getNickname())){
                        edUserName.setText(personInfoBean.getContent().getNickname());
                        // Moves the cursor to the end of the nickname, so typing appends. For
                        // example, a five-character name puts the cursor at index 5.
                        edUserName.setSelection(personInfoBean.getContent().getNickname().length());
                    }
                    if (!TextUtils.isEmpty(personInfoBean.getContent().getEmail())){
                        edEmail.setText(personInfoBean.getContent().getEmail());
                    }
                    if (!TextUtils.isEmpty(personInfoBean.getContent().getName())){
                        edRealname.setText(personInfoBean.getContent().getName());
                    }
                    if (!TextUtils.isEmpty(personInfoBean.getContent().getPhone())){
                        txtPhone.setText(personInfoBean.getContent().getPhone());
                    }
                    // An empty photo URL shows the bundled logo. Otherwise Glide loads the URL
                    // through GlideCircleTransform, showing the logo until the image arrives.
                    if (TextUtils.isEmpty(personInfoBean.getContent().getNickphotourl())){
                        imgHead.setImageResource(R.mipmap.login_logo);
                    }else {
                        Glide.with(PersonalInfoActivity.this).load(personInfoBean.getContent().getNickphotourl()).placeholder(R.mipmap.login_logo).transform(new GlideCircleTransform(PersonalInfoActivity.this)).into(imgHead);
                    }
                    // When the reply has no phone, the phone text gets a listener that only shows
                    // a toast: third-party logins cannot edit the phone number.
                    if (!TextUtils.isEmpty(personInfoBean.getContent().getPhone())){
                        txtPhone.setText(personInfoBean.getContent().getPhone());
                    }else {
                        txtPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeviceUtil.MyToast(PersonalInfoActivity.this,"第三方用户登录，手机号无法编辑！");
                            }
                        });
                    }
                }else if ("9997".equals(personInfoBean.getReturnNo())){
                    mUserPresenter.tokenFail(PersonalInfoActivity.this);
                }else {
                    DeviceUtil.MyToast(PersonalInfoActivity.this, personInfoBean.getReturnInfo());
                }
            }
        });
    }

    private void initToolbar() {
        // On Lollipop and later the toolbar takes its layout params from DeviceUtil.getParams;
        // older versions keep the layout's own params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("个人资料");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // txtRight becomes the confirm button, and its clicks go to this class's onClick under the
        // txt_right case.
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("确定");
        txtRight.setOnClickListener(this);
    }

    private void initEvent() {
        // The image and its surrounding row both go to the same onClick case, so either one opens
        // the picker.
        imgHead.setOnClickListener(this);
        rlImgHead.setOnClickListener(this);
    }

    /**
     * Receives the save result posted on EventBus. Messages with another tag, or whose obj is not
     * a UserBean, are ignored. On "0000" the returned content goes to writeInfoInLocal before the
     * success toast and finish.
     */
    @Subscribe
    public void onEvent(EventMessage message){
        if ("UploadInfo".equals(message.message)){//上传个人信息
            if (message.obj instanceof UserBean){
                UserBean bean = (UserBean) message.obj;
                if ("0000".equals(bean.getReturnNo())){
                    bean.getContent().writeInfoInLocal(this);
                    DeviceUtil.MyToast(this,"修改成功");
                    finish();
                }else if ("9997".equals(bean.getReturnNo())){
                    mUserPresenter.tokenFail(this);
                }else {
                    DeviceUtil.MyToast(this,bean.getReturnInfo());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_img_head:
            case R.id.img_head:
                // Request code 20 links this launch to the check in onActivityResult. A photo
                // count of 1 allows only one image, and the camera entry is shown.
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setPhotoCount(1);
                intent.setShowCamera(true);
                startActivityForResult(intent, 20);
                break;
            case R.id.txt_right:
                // sex stays null when neither button is checked, and is sent that way.
                String sex = null;
                if (rbWoman.isChecked()){
                    sex = "女";
                }else if (rbMan.isChecked()){
                    sex = "男";
                }
                // Only a picked photo is compressed. url is overwritten with the path that
                // BitmapUtils.compress returns, and that path is what gets uploaded.
                if (!TextUtils.isEmpty(url)){
                    url = BitmapUtils.compress(url,this);
                }
                // The reply is not read here. The screen reacts to the save only through the
                // UploadInfo message in onEvent.
                mUserPresenter.updatePersonalInfo(edRealname.getText().toString(),edUserName.getText().toString(),sex,edEmail.getText().toString(),url);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人资料");
        MobclickAgent.onResume(this);
        // The isRegistered check stops a second register when onResume follows onPause without an
        // onStop in between. EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人资料");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the activity is stopped it is unregistered, so an UploadInfo message posted during
        // that time is not delivered here.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 20 is handled. A cancelled pick leaves both url and the shown
        // image unchanged.
        if (resultCode == RESULT_OK && requestCode == 20) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Glide.with(PersonalInfoActivity.this).load("file://"+photos.get(0)).placeholder(R.mipmap.login_logo).transform(new GlideCircleTransform(PersonalInfoActivity.this)).into(imgHead);
                url = photos.get(0);
            }
        }
    }
}
