/*
 * onCreate binds the text field and button, sets up the toolbar and registers the activity as the
 * button's click listener, making onClick the single path for sending. onClick turns away empty
 * text with a toast, otherwise subscribes to mUserPresenter.suggest and branches on the returned
 * code: success toasts and closes, 9997 goes to tokenFail, anything else shows the server's
 * returnInfo.
 */
package cn.fennoto.weather.features.user;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.BaseBean;

import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

/**
 * 意见与建议: sends the typed text through suggest (suggestion/suggestion_one) and closes on
 * success. The drawer opens it only for a logged-in user.
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText edSuggestContent;
    Button btnSuggestCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edSuggestContent = (EditText) findViewById(R.id.ed_suggest_content);
        btnSuggestCommit = (Button) findViewById(R.id.btn_suggest_commit);
        initToolbar();
        // Because the activity itself is the listener, a press reaches onClick below, which picks
        // the action by view id.
        btnSuggestCommit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见与建议");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见与建议");
        MobclickAgent.onPause(this);
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("意见与建议");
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
            case R.id.btn_suggest_commit:
                String content = edSuggestContent.getText().toString();
                // TextUtils.isEmpty catches only zero-length text; a message of spaces alone is
                // not empty and is sent as is.
                if (TextUtils.isEmpty(content)) {
                    DeviceUtil.MyToast(this, "请输入意见或建议");
                    break;
                }
                mUserPresenter.suggest(content).subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The code is compared as a string, so "0000" must match exactly; this is
                        // the only branch that finishes the activity.
                        if ("0000".equals(baseBean.getReturnNo())) {
                            DeviceUtil.MyToast(SuggestActivity.this, "提交成功，感谢您的建议");
                            finish();
                        } else if ("9997".equals(baseBean.getReturnNo())) {
                            // Code 9997 goes to tokenFail with this activity as its argument
                            // instead of showing a message.
                            mUserPresenter.tokenFail(SuggestActivity.this);
                        } else {
                            // Any other code shows returnInfo from the response as the toast text.
                            DeviceUtil.MyToast(SuggestActivity.this, baseBean.getReturnInfo());
                        }
                    }
                });
                break;
        }
    }
}
