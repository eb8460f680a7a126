/*
 * onCreate fills the name field and the photo from the device bean. Tapping the photo opens a
 * one-photo picker; its result, under request code 20, sets photoPath and shows a preview. The
 * commit button checks the name, compresses the picked photo if there is one, and calls
 * deviceUpdate with the device's mac and id, and onDeviceUpdate handles the reply. EventBus
 * registration lasts from onStart to onStop, so a reply posted while the screen is stopped does
 * not reach it.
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
import android.widget.ImageView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.BitmapUtils;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.DeviceUpdateBean;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * Settings of one own device, passed as the Parcelable extra
 * "cn.fennoto.weatherdevice_list_to_device_set_mac": its name and, optionally, a new photo, sent
 * through deviceUpdate (device/device_update). The reply arrives as a DeviceUpdateBean on
 * EventBus; on success the screen closes with result code 5, which makes the device list reload.
 */
public class DeviceSetActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView imgDevicePhoto;
    EditText edDeviceName;
    Button btnDeviceSetCommit;
    /**
     * Device being edited; the extra must be present, because initView and the commit both
     * dereference it.
     */
    DeviceAllBean.ContentBean mContentBean;
    /**
     * Path of the photo picked on this screen; null while none is picked, and then no photo is
     * sent.
     */
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_set);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgDevicePhoto = (ImageView) findViewById(R.id.img_device_photo);
        edDeviceName = (EditText) findViewById(R.id.ed_device_name);
        btnDeviceSetCommit = (Button) findViewById(R.id.btn_device_set_commit);
        mContentBean = getIntent().getParcelableExtra("cn.fennoto.weatherdevice_list_to_device_set_mac");
        initToolbar();
        initView();
        imgDevicePhoto.setOnClickListener(this);
        btnDeviceSetCommit.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated onStart
        // from registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("设备设置");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        edDeviceName.setText(mContentBean.getName());
        // The device_empty image shows while loading and when the device has no photo URL or a
        // broken one.
        Glide.with(this).load(mContentBean.getUrl()).placeholder(R.mipmap.device_empty).error(R.mipmap.device_empty).into(imgDevicePhoto);
    }

    /**
     * Runs on the main thread because it shows toasts and finishes the activity. "0000" is the
     * only return number taken as success; any other value, null included, shows the failure toast
     * and keeps the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateBean deviceUpdateBean) {
        if ("0000".equals(deviceUpdateBean.getReturnNo())) {
            DeviceUtil.MyToast(this, "修改成功");
            // Only this path sets a result; leaving by the back arrow gives the caller the default
            // RESULT_CANCELED.
            setResult(5);
            finish();
        } else {
            DeviceUtil.MyToast(this, "修改失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns another result code, and 20 is the
        // request code used in onClick.
        if (resultCode == RESULT_OK && requestCode == 20) {
            if (data != null) {
                // The picker is limited to one photo, so only the first entry is used.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                photoPath = photos.get(0);
                Glide.with(this).load("file://" + photoPath).placeholder(R.mipmap.device_empty).into(imgDevicePhoto);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_device_photo:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setPhotoCount(1);
                // The camera entry lets the user take a new photo as well as pick one from the
                // gallery.
                intent.setShowCamera(true);
                startActivityForResult(intent, 20);
                break;
            case R.id.btn_device_set_commit:
                String name = edDeviceName.getText().toString().trim();
                // An empty or all-spaces name stops the commit here, and the break leaves the
                // switch before any request.
                if (TextUtils.isEmpty(name)) {
                    DeviceUtil.MyToast(this, "请输入设备名称");
                    break;
                }
                File photo = null;
                if (!TextUtils.isEmpty(photoPath)) {
                    // The File wraps the path that BitmapUtils.compress returns, not photoPath
                    // itself.
                    photo = new File(BitmapUtils.compress(photoPath, this));
                }
                // Sends the bean's mac and id with the trimmed name. The screen stays open until
                // onDeviceUpdate gets the reply, and another tap on commit sends another request.
                mUserPresenter.deviceUpdate(mContentBean.getMac(), mContentBean.getId(), name, photo);
                break;
        }
    }
}
