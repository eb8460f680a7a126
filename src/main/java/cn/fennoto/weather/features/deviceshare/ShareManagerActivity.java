/*
 * Lists the users a device is shared with and lets the user remove them or add another. The
 * activity owns mContentBeanList and hands the same list to ShareManagerAdapter, so each change is
 * made to the list and followed by notifyDataSetChanged. The device bean arrives in the intent,
 * and both initIntent and onNewIntent ask the presenter's deviceSearch for its shares and fill the
 * list from the reply. A row's delete tap calls deviceDelShare and removes that row only if the
 * reply code is "0000", and the add button forwards the device bean to ShareDeviceActivity.
 */
package cn.fennoto.weather.features.deviceshare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.DeviceDelBean;
import cn.fennoto.weather.model.bean.ShareSearchBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ShareManagerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_share_manager)
    ListView listShareManager;
    @Bind(R.id.btn_add_share)
    Button btnAddShare;
    private ShareManagerAdapter adapter;
    List<ShareSearchBean.ContentBean> mContentBeanList;
    DeviceAllBean.ContentBean mContentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_manager);
        ButterKnife.bind(this);
        // The list must exist before initData builds the adapter over it, and initData must run
        // before initIntent so the adapter exists when search results are notified.
        mContentBeanList = new ArrayList<>();
        initToolbar();
        initEvent();
        initData();
        initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent reaches this instance, the bean is read again, and setIntent makes
        // later getIntent calls return this intent.
        mContentBean = intent.getParcelableExtra("cn.fennoto.weatherdevice_share_to_share_manage");
        setIntent(intent);
        mUserPresenter.deviceSearch(mContentBean.getId())
                .subscribe(new Subscriber<ShareSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShareSearchBean deviceSearchBean) {
                        // Clearing first replaces the shown shares with the new search result
                        // instead of appending to the old ones.
                        mContentBeanList.clear();
                        mContentBeanList.addAll(deviceSearchBean.getContent());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initIntent() {
        Intent intent = getIntent();
        mContentBean = intent.getParcelableExtra("cn.fennoto.weatherdevice_share_to_share_manage");
        // The list is still empty on first load, so results are added without clearing; errors are
        // ignored and leave the list empty.
        mUserPresenter.deviceSearch(mContentBean.getId())
                .subscribe(new Subscriber<ShareSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShareSearchBean deviceSearchBean) {
                        mContentBeanList.addAll(deviceSearchBean.getContent());
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    private void initEvent() {
        btnAddShare.setOnClickListener(this);
    }

    public void initData() {
        adapter = new ShareManagerAdapter(ShareManagerActivity.this, mContentBeanList);
        listShareManager.setAdapter(adapter);
        // The listener gets the tapped row's position from the adapter, and that same position is
        // used both to pick the user id and to remove the row afterwards.
        adapter.setOnDelListener(new ShareManagerAdapter.OnDelListener() {
            @Override
            public void del(final int position) {
                // The device's mac and id, and the user of the tapped row.
                mUserPresenter.deviceDelShare(
                        mContentBean.getMac(),
                        mContentBean.getId(),
                        mContentBeanList.get(position).getUserid()
                ).subscribe(new Subscriber<DeviceDelBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceDelBean deviceDelBean) {
                        // On any code other than "0000", or on error, no toast is shown and the
                        // row stays in the list.
                        if (deviceDelBean.getReturnNo().equals("0000")) {
                            DeviceUtil.MyToast(ShareManagerActivity.this, "解绑成功");
                            mContentBeanList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }


    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("共享管理");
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
            case R.id.btn_add_share:
                // Sends the device bean this screen was opened with, or the one from the latest
                // new intent.
                Intent intent = new Intent(ShareManagerActivity.this, ShareDeviceActivity.class);
                intent.putExtra("cn.fennoto.weathershare_manager_to_share_device", mContentBean);
                startActivity(intent);
                break;
        }
    }
}
