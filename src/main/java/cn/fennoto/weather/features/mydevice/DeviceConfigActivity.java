/*
 * Sends the phone's Wi-Fi credentials to a device through an Esptouch task, then locates the phone
 * and binds the device to the user. onResume puts the connected SSID into the Wi-Fi field and
 * enables the button only when an SSID exists. A click starts the task and opens a loading popup
 * with a countdown. On success the returned BSSID is turned into a colon-separated MAC, and
 * finishConfig requests one Baidu location fix. That fix feeds mUserPresenter.deviceBind together
 * with the QR result from the launching intent. popShow toggles the popup, so the fail, bind-error
 * and bind-result paths each call it once to close it.
 */
package cn.fennoto.weather.features.mydevice;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.TimeTickForDevice;
import cn.fennoto.weather.common.WifiAdmin;
import cn.fennoto.weather.model.bean.DeviceBindBean;
import cn.fennoto.weather.zhousiConfig.EspWifiAdminSimple;
import cn.fennoto.weather.zhousiConfig.EsptouchAsyncTask;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blueware.agent.android.instrumentation.AsyncTaskInstrumentation;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class DeviceConfigActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_device_name)
    TextView txtDeviceName;
    @Bind(R.id.txt_wifi_num)
    TextView txtWifiNum;
    @Bind(R.id.txt_pwd_num)
    TextView txtPwdNum;
    @Bind(R.id.btn_device_config)
    Button btnDeviceConfig;
    private PopupWindow mPopupWindow;
    ProgressBar progressBar;
    TimeTickForDevice timeTick;
    TextView textView;
    LocationClient client;
    /**
     * mac is written in the task's success callback and read later in the location callback.
     * qr_result is read once from the intent, and apSsid is refreshed on every resume.
     */
    String photo_addr, name, mac, qr_result, apSsid;
    /**
     * 提取手机wifi名
     */
    EspWifiAdminSimple mWifiAdmin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_configuration);
        ButterKnife.bind(this);

        initToolbar();
        initIntent();
        initEvent();

    }

    private void config_by_miaoLian() {
        initMiaolianWifi();
        initConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on each resume means that after the user switches network in system settings
        // and comes back, the field and button state are updated.
        config_by_zhousi();
    }

    private void config_by_zhousi() {
        getWifi_zhousi();
    }

    private void getWifi_zhousi() {
        mWifiAdmin = new EspWifiAdminSimple(this);
        apSsid = mWifiAdmin.getWifiConnectedSsid();
        if (apSsid != null) {
            txtWifiNum.setText(apSsid);
        } else {
            txtWifiNum.setText("");
        }
        // TextUtils.isEmpty is true for both null and "", so the button stays disabled whenever
        // there is no usable SSID.
        boolean isApSsidEmpty = TextUtils.isEmpty(apSsid);
        btnDeviceConfig.setEnabled(isApSsidEmpty ? false : true);
    }

    private void config_zhousi() {
        // The password is read when the button is tapped, and the BSSID comes from the connection
        // active at that moment.
        String apPassword = txtPwdNum.getText().toString();
        String apBssid = mWifiAdmin.getWifiConnectedBssid();
        EsptouchAsyncTask mTask = new EsptouchAsyncTask(this).setOnSuccessListener(new EsptouchAsyncTask.OnSuccessListener() {
            @Override
            public void success(String bssid) {
                // Makes the button clickable again after onClick disabled it for the run.
                btnDeviceConfig.setClickable(true);

                // Each index counts the colons already inserted. For "aabbccddeeff": inserting at
                // 2 gives "aa:bbccddeeff", at 5 gives "aa:bb:ccddeeff", and so on up to 14, giving
                // "aa:bb:cc:dd:ee:ff".
                StringBuffer  buffer = new StringBuffer(bssid);
                buffer.insert(2,":");
                buffer.insert(5,":");
                buffer.insert(8,":");
                buffer.insert(11,":");
                buffer.insert(14,":");


                DeviceUtil.MyToast(DeviceConfigActivity.this, "配置成功");
                // mac must be set before finishConfig, because the location callback reads it when
                // it builds the bind request.
                mac = buffer.toString();
                finishConfig();
            }

            @Override
            public void fail() {
                btnDeviceConfig.setClickable(true);
                //配置失败，终止
                popShow();
                DeviceUtil.MyToast(DeviceConfigActivity.this, "配置失败");

            }
        });

        // The task receives the SSID, BSSID and password in this order, followed by two fixed
        // strings.
        String[] strings = {apSsid, apBssid, apPassword, "NO", "1"};

        if (mTask instanceof AsyncTask) {

            AsyncTaskInstrumentation.execute(mTask, strings);
        } else {

            mTask.execute(strings);

        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Stops the location client only if finishConfig created it and it is still running, so
        // leaving the screen ends a pending location request.
        if (client != null && client.isStarted()){
            client.stop();
        }
    }

    private void initIntent() {
        // This value is passed through unchanged as the last argument of deviceBind.
        qr_result = getIntent().getStringExtra("cn.fennoto.weatheradd_device_to_device_set_qr");

    }

    private void initConfig() {

    }

    /**
     * 配置完成后定位并绑定设备
     */
    private void finishConfig() {

        // A new client is built on each success. Scan span 0 asks for a single fix rather than
        // repeated ones; GPS is off and an address is requested.
        client = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Latitude and longitude are sent as strings with the formatted mac and a fixed
                // device name.
                mUserPresenter.deviceBind(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), mac, "朗风空气净化器", qr_result)
                        .subscribe(new Subscriber<DeviceBindBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                popShow();
                                DeviceUtil.MyToast(DeviceConfigActivity.this, "绑定失败");
                            }

                            @Override
                            public void onNext(DeviceBindBean deviceBindBean) {
                                // Shows the server's message, opens the device list and closes the
                                // popup. This screen is not finished, so it stays on the back
                                // stack.
                                DeviceUtil.MyToast(DeviceConfigActivity.this, deviceBindBean.getReturnInfo());
                                Intent intent = new Intent(DeviceConfigActivity.this, MyDeviceListActivity.class);
                                startActivity(intent);
                                popShow();

                            }
                        });
            }
        });
        client.start();


    }

    private void initMiaolianWifi() {

        WifiAdmin wifiAdmin = new WifiAdmin(this);
        String name = wifiAdmin.getSSID();
        // Any double quotes in the SSID are removed before it is shown.
        name = name.replace("\"", "");
        txtWifiNum.setText(name);
    }

    private void initEvent() {
        btnDeviceConfig.setOnClickListener(this);

    }

    private void initToolbar() {
        // Unlike ClockListActivity, the params are applied here without an API level check.
        toolbar.setLayoutParams(DeviceUtil.getParams(this));
        toolbar.setTitle(getResources().getString(R.string.device_config_title));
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
            case R.id.btn_device_config:
                // The task starts first, then the button becomes unclickable to block a second
                // run, and then the popup opens. The success and fail callbacks make the button
                // clickable again.
                config_zhousi();
                btnDeviceConfig.setClickable(false);
                popShow();
                break;
            default:
                break;
        }
    }


    public void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_wifi_loading, null);
        // The popup fills the screen and takes focus. The empty ColorDrawable background gives
        // setOutsideTouchable a background to dismiss against.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_lvxin);
        textView = (TextView) view.findViewById(R.id.txt_lvxin_num);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The countdown is given a 120000 ms span with 1000 ms steps, i.e. 120 ticks over two
        // minutes, and it drives the popup's text and progress views.
        timeTick = new TimeTickForDevice(120000L, 1000L, textView, progressBar);
    }

    public void popShow() {
        // The popup and its timer are created lazily on the first call and reused after that.
        if (mPopupWindow == null) {
            initPopup();
        }
        // The popup's visibility decides the action. If it was already dismissed by an outside
        // touch, the next call shows it again and restarts the timer instead of closing it.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(toolbar, Gravity.TOP, 0, 0);
            timeTick.start();
        } else {
            mPopupWindow.dismiss();
            timeTick.cancel();
        }
    }
}
