/*
 * Loads the user's devices once, when the screen is created, and shows them as plain text rows. It
 * keeps two parallel lists, the device beans and their display names, at the same indexes. The
 * request comes from mUserPresenter.deviceAll and is composed with bindToLifecycle. onNext fills
 * both lists and refreshes the ArrayAdapter, and a row tap reads the bean at the tapped position
 * to pass it on.
 */
package cn.fennoto.weather.features.deviceshare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DeviceAllBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 设备分享: lists the user's devices by name; a tap opens the share list of that device, which
 * gets the device bean as the Parcelable extra "cn.fennoto.weatherdevice_share_to_share_manage".
 */
public class DeviceShareActivity extends BaseActivity {
    Toolbar toolbar;
    ListView listDeviceshare;
    /**
     * Index i here and index i in mNames always refer to the same device, because onNext adds to
     * both together. The click handler relies on this to map a row back to its bean.
     */
    List<DeviceAllBean.ContentBean> mDeviceAllBeen;
    List<String> mNames;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceshare);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listDeviceshare = (ListView) findViewById(R.id.list_deviceshare);
        mDeviceAllBeen = new ArrayList<>();
        mNames = new ArrayList<>();
        // The adapter wraps mNames itself, so adding names and calling notifyDataSetChanged is
        // enough to show them.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        listDeviceshare.setAdapter(adapter);
        // The click handler is set before any data arrives. The list stays empty until onNext adds
        // rows, so no row can be tapped before its bean exists.
        initToolbar();
        initEvent();
        initData();
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("设备分享");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initEvent() {
        listDeviceshare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DeviceShareActivity.this, ShareManagerActivity.class);
                intent.putExtra("cn.fennoto.weatherdevice_share_to_share_manage", mDeviceAllBeen.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        mUserPresenter.deviceAll().compose(this.<DeviceAllBean>bindToLifecycle()).subscribe(new Subscriber<DeviceAllBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DeviceAllBean deviceAllBean) {
                // Only the return number "0000" counts as success. Any other code shows the
                // server's return info as a toast and leaves the list unchanged.
                if ("0000".equals(deviceAllBean.getReturnNo())) {
                    for (DeviceAllBean.ContentBean contentBean : deviceAllBean.getContent()) {
                        mDeviceAllBeen.add(contentBean);
                        // A device with a null or empty name is shown as 未命名, so every row has
                        // visible text and both lists stay the same length.
                        mNames.add(TextUtils.isEmpty(contentBean.getName()) ? "未命名" : contentBean.getName());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    DeviceUtil.MyToast(DeviceShareActivity.this, deviceAllBean.getReturnInfo());
                }
            }
        });
    }
}
