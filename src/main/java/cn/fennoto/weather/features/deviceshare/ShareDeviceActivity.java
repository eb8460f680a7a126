/*
 * Shows one device passed in from the share-manager screen and leads on to looking up an account
 * to share it with. onCreate sets the layout, binds the views, reads the device bean from the
 * intent, registers the button and builds the toolbar, whose title comes from the bean. The
 * look-for button hands the same bean on to LookForAccountActivity under a second extra key, and
 * the toolbar's back arrow closes this screen.
 */
package cn.fennoto.weather.features.deviceshare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DeviceAllBean;

/**
 * 设备共享界面
 */
public class ShareDeviceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_share_device_name)
    TextView txtShareDeviceName;
    @Bind(R.id.img_share_device)
    ImageView imgShareDevice;
    @Bind(R.id.txt_share_device_tip)
    TextView txtShareDeviceTip;
    @Bind(R.id.btn_look_for)
    Button btnLookFor;
    //获取传递过来的bean
    DeviceAllBean.ContentBean mContentBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharedevice);
        // Binding has to come first, because initEvent and initToorbar both use the bound button
        // and toolbar.
        ButterKnife.bind(this);
        // Must run before initToorbar, which reads the bean's name, so the intent has to carry the
        // bean under this key.
        initIntent();
        iniEvent();
        initToorbar();
    }

    /**
     * 获取传递的bean
     * cn.fennoto.weathershare_manager_to_share_device
     */
    private void initIntent(){
        mContentBean = getIntent().getParcelableExtra("cn.fennoto.weathershare_manager_to_share_device");
    }
    /**
     * 注册监听事件
     */
    private void iniEvent(){
        btnLookFor.setOnClickListener(this);
    }

    private void initToorbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }//21及以上需要调整toolbar布局参数
        // TextUtils.isEmpty covers both null and empty names; a device named Lab gets the title
        // 共享Lab, otherwise the fixed unnamed title is used.
        if(!TextUtils.isEmpty(mContentBean.getName())){
            toolbar.setTitle(new StringBuffer("共享").append(mContentBean.getName()));
        }else{
            toolbar.setTitle("共享享未命名");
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
        // Only btnLookFor is registered with this listener, so any other ID falls through and
        // nothing happens.
        switch (v.getId()){
            case R.id.btn_look_for:
                Intent intent = new Intent(this,LookForAccountActivity.class);
                intent.putExtra("cn.fennoto.weathershare_device_to_look_for_account",mContentBean);
                startActivity(intent);
                break;
        }
    }
}
