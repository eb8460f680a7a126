/*
 * Reads the phone field on each tap of the button, trims it, and either shows a prompt or starts
 * the result screen. The device received in onCreate is passed on unchanged, so this class makes
 * no request of its own. onCreate must find the views and read mContentBean before the click
 * listener is set, because onClick uses both.
 */
package cn.fennoto.weather.features.deviceshare;

import android.content.Intent;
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
import cn.fennoto.weather.model.bean.DeviceAllBean;

/**
 * Takes the phone number of the account to share a device with. The device comes in as the
 * Parcelable extra "cn.fennoto.weathershare_device_to_look_for_account"; the result screen gets
 * the phone under "cn.fennoto.weatheraccount_to_result_phone" and the device under
 * "cn.fennoto.weatheraccount_to_result_id", and looks the account up itself.
 */
public class LookForAccountActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText edLookForPhone;
    Button btnLookForAccount;
    /**
     * Device being shared, read once in onCreate and forwarded as it is by onClick; if the extra
     * is absent it stays null.
     */
    DeviceAllBean.ContentBean mContentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_for_account);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edLookForPhone = (EditText) findViewById(R.id.ed_look_for_phone);
        btnLookForAccount = (Button) findViewById(R.id.btn_look_for_account);
        mContentBean = getIntent().getParcelableExtra("cn.fennoto.weathershare_device_to_look_for_account");
        initToolbar();
        btnLookForAccount.setOnClickListener(this);
    }

    private void initToolbar() {
        // The toolbar's layout params come from DeviceUtil only on Lollipop and later; earlier
        // versions keep the params from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("查找账号");
        toolbar.setNavigationIcon(R.mipmap.back);
        // The back arrow only finishes this screen, returning to whichever screen started it.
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
            case R.id.btn_look_for_account:
                // Trimming makes input of only spaces count as empty, for example "   " becomes ""
                // and the toast is shown instead of opening the result screen.
                String phone = edLookForPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    DeviceUtil.MyToast(this, "请输入手机号");
                } else {
                    // This screen is not finished, so going back from the result screen returns
                    // here.
                    Intent intent = new Intent(this, LookForResultActivity.class);
                    intent.putExtra("cn.fennoto.weatheraccount_to_result_phone", phone);
                    // The key ends in _id, but the value put under it is the whole Parcelable
                    // bean, not just its id.
                    intent.putExtra("cn.fennoto.weatheraccount_to_result_id", mContentBean);
                    startActivity(intent);
                }
                break;
        }
    }
}
