/*
 * onCreate finds the QR field and the next button and sets up the toolbar. A tap on next trims the
 * field and either shows a prompt or opens DeviceConfigActivity with the code. The code's form is
 * not checked here, so any non-empty text is passed on.
 */
package cn.fennoto.weather.features.mydevice;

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

/**
 * First step of adding a device: takes the code of the QR label on the device and passes it to
 * the Wi-Fi configuration screen under "cn.fennoto.weatheradd_device_to_device_set_qr", which
 * binds the device with it.
 */
public class AddDeviceActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText edDeviceQr;
    Button btnAddDeviceNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edDeviceQr = (EditText) findViewById(R.id.ed_device_qr);
        btnAddDeviceNext = (Button) findViewById(R.id.btn_add_device_next);
        initToolbar();
        btnAddDeviceNext.setOnClickListener(this);
    }

    private void initToolbar() {
        // The layout params come from DeviceUtil only on Lollipop and later; earlier versions keep
        // the params from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("添加设备");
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
            case R.id.btn_add_device_next:
                // Trimming means a code typed as " AB12 " is sent as "AB12", and one of only
                // spaces brings up the toast instead.
                String qr = edDeviceQr.getText().toString().trim();
                if (TextUtils.isEmpty(qr)) {
                    DeviceUtil.MyToast(this, "请输入设备二维码编号");
                } else {
                    Intent intent = new Intent(this, DeviceConfigActivity.class);
                    intent.putExtra("cn.fennoto.weatheradd_device_to_device_set_qr", qr);
                    // This screen is not finished, so going back from the configuration screen
                    // returns here.
                    startActivity(intent);
                }
                break;
        }
    }
}
