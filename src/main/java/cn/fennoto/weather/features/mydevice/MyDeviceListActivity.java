/*
 * Shows the user's devices in a list, fills it from mUserPresenter.deviceAll() and probes each
 * device over its own socket, marking the adapter connected or not from the reply. Every probe
 * sends "F0F0" plus the phone and MAC once connected, and closes after the first reply. A row tap
 * stores a detail intent and raises isClickToDetail, so the next reply starts that screen instead
 * of updating status. The socketClient field only holds the client made last, and onPause closes
 * that one. A result code 5 reloads the list, and back returns 7 with the device count.
 */
package cn.fennoto.weather.features.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.DeviceDelBean;

import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The adapter calls deviceDelete and deviceSet on this activity once setItem has registered it in
 * initData.
 */
public class MyDeviceListActivity extends BaseActivity implements MyDeviceAdapter.onMyDeviceListener {
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_my_device)
    ListView listMyDevice;
    /**
     * Built on a row tap but started later from onResponse, when the next socket reply arrives.
     */
    Intent intent;
    /**
     * Raised by a row tap, cleared by the reply that launches the detail screen, and also cleared
     * in onRestart so later replies update status again.
     */
    boolean isClickToDetail = false;//点击判断
    /**
     * The adapter is built around this same instance, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<DeviceAllBean.ContentBean> mDeviceAllBeen;
    private MyDeviceAdapter adapter;
    private Subscriber<DeviceAllBean> mSubscriber;
    /**
     * Replaced on each initSocket call, so with three devices it ends up as the third device's
     * client.
     */
    SocketClient socketClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevice_list);
        ButterKnife.bind(this);
        // Must exist before initData, which hands this list to the adapter.
        mDeviceAllBeen = new ArrayList<>();
        initToolbar();
        initEvent();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Probes every listed device again, because sockets close after their reply and onPause
        // closes the last one.
        isClickToDetail = false;
        for (DeviceAllBean.ContentBean contentBean : mDeviceAllBeen) {
            initSocket(mUserPresenter.getPhone(), contentBean.getMac());
        }
    }

    private void initSocket(final String Phone, final String mac) {
        // Each call makes a new client for the ApiHost host and device port, without touching the
        // previous client.
        socketClient = new SocketClient(new SocketClientAddress(cn.fennoto.weather.model.ApiHost.host(), cn.fennoto.weather.model.ApiHost.devicePort(), 15000));
        socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                // Uses the captured mac, so each client logs in for its own device even after
                // socketClient has moved on.
                client.sendString("F0F0" + mUserPresenter.getPhone() + mac);//连接
                DeviceUtil.Log("SEND_ORDER = " + "F0F0" + mUserPresenter.getPhone() + mac);
            }

            @Override
            public void onDisconnected(SocketClient client) {

            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                // When a tap is pending, whichever client replies first launches the detail
                // screen; the flag is then cleared, so each tap opens it only once.
                if (isClickToDetail) {
                    startActivity(intent);
                    isClickToDetail = false;
                } else {
                    // A non-empty reply other than the offline one counts as connected.
                    adapter.setConnected(!TextUtils.isEmpty(responsePacket.getMessage())
                            && !responsePacket.getMessage().equals("F2F2-1"));
                    adapter.notifyDataSetChanged();
                }
                // reply sent when the device is offline
                if (responsePacket.getMessage().equals("F2F2-1")) {
                    DeviceUtil.MyToast(MyDeviceListActivity.this, "设备未连接");
                }
                // One reply per connection; the client is closed right after handling it.
                client.disconnect();
            }
        });
        socketClient.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. A 5 from any started screen
        // clears the list and reloads it from the server.
        if (resultCode == 5) {
            mDeviceAllBeen.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears before reloading, because initData appends to the list.
        mDeviceAllBeen.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the client in the field is closed; others already closed after their own reply.
        if (socketClient != null && socketClient.isConnected()) {
            socketClient.disconnect();
        }

    }

    @Override
    protected void onStop() {
        // Unsubscribing stops onNext from touching the list and adapter after the screen has
        // stopped.
        if (!mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        super.onStop();
    }

    private void initEvent() {
        listMyDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Carries the tapped row's QR code and MAC; it is only started from onResponse.
                intent = new Intent(MyDeviceListActivity.this, DeviceDetailActivity.class);
                intent.putExtra("cn.fennoto.weatherdevice_detail_qr",
                        mDeviceAllBeen.get(position).getQr_code());
                intent.putExtra("cn.fennoto.weatherdevice_detail_mac", mDeviceAllBeen.get(position)
                        .getMac());
                isClickToDetail = true;
                if (socketClient.isDisconnected()) {
                    // A new client, whose connect callback logs in with this row's MAC.
                    initSocket(mUserPresenter.getPhone(), mDeviceAllBeen.get(position).getMac());
                }
                // Sends the login string on the current client. With a freshly made client,
                // onConnected also sends it once the connection opens.
                socketClient.sendString("F0F0" + mUserPresenter
                        .getPhone() + mDeviceAllBeen.get(position).getMac());
            }
        });
    }

    private void initData() {

        // A new adapter is made on every reload, but it wraps the same list instance.
        adapter = new MyDeviceAdapter(MyDeviceListActivity.this, mDeviceAllBeen);
        listMyDevice.setAdapter(adapter);
        adapter.setItem(MyDeviceListActivity.this);
        mSubscriber = new Subscriber<DeviceAllBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DeviceAllBean deviceAllBean) {
                // Only a returnNo of "0000" appends the content, and any other code leaves the
                // list as it was. Appending is why each reload path clears the list first.
                if (deviceAllBean.getReturnNo().equals("0000")) {
                    mDeviceAllBeen.addAll(deviceAllBean.getContent());
                    adapter.notifyDataSetChanged();
                    // One probe per device in this reply; for example, two devices create two
                    // clients, and socketClient keeps the second.
                    for (DeviceAllBean.ContentBean contentBean : deviceAllBean.getContent()) {
                        initSocket(mUserPresenter.getPhone(), contentBean.getMac());
                    }
                }
            }
        };
        mUserPresenter.deviceAll().subscribe(mSubscriber);
    }

    private void initToolbar() {
        toolbar.setLayoutParams(DeviceUtil.getParams(MyDeviceListActivity.this));
        txtRight.setVisibility(View.VISIBLE);
        toolbar.setTitle(getResources().getString(
                R.string.my_device_title));
        toolbar.setNavigationIcon(R.mipmap.back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 7 reports the remaining device count under "aaa", so the caller sees
                // unbinds done here.
                setResult(7, new Intent().putExtra("aaa", mDeviceAllBeen.size()));
                finish();
            }
        });

        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyDeviceListActivity.this, AddDeviceActivity
                        .class));
            }
        });
    }

    @Override
    public void deviceDelete(String mac, String id, int position) {
        // The dialog's click listener runs the unbind request. On "0000" it removes the row at the
        // captured position and closes the dialog; otherwise a toast shows and the dialog stays
        // open.
        showDialog("是否解绑该硬件", v -> mUserPresenter.deviceDelMine(mac, id)
                .subscribe(new Subscriber<DeviceDelBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceDelBean deviceDelBean) {
                        if (deviceDelBean.getReturnNo().equals("0000")) {
                            DeviceUtil.MyToast(MyDeviceListActivity.this, "解绑成功");
                            mDeviceAllBeen.remove(position);
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            DeviceUtil.MyToast(MyDeviceListActivity.this, "解绑失败");
                        }
                    }
                }));
    }

    @Override
    public void deviceSet(int position) {
        // A self value of 1 opens settings; 0 shows a toast; any other value does nothing.
        if (mDeviceAllBeen.get(position).getSelf() == 1) {
            Intent intent = new Intent(MyDeviceListActivity.this, DeviceSetActivity.class);
            // The whole ContentBean is put into the intent as the extra, so it must be
            // Serializable or Parcelable.
            intent.putExtra("cn.fennoto.weatherdevice_list_to_device_set_mac", mDeviceAllBeen.get(position));
            // A settings screen finishing with result code 5 causes onActivityResult to reload the
            // list.
            startActivityForResult(intent, 5);

        } else if (mDeviceAllBeen.get(position).getSelf() == 0) {
            DeviceUtil.MyToast(MyDeviceListActivity.this, "您没有修改这台硬件的权限");
        }

    }
}
