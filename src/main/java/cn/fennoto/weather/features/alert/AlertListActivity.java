/*
 * Shows the stored alarms in a vertical list. The add button opens ClockSetActivity for a new
 * alarm, and tapping a row opens it for that alarm. Alarms are reloaded from Database and the
 * adapter rebuilt in every onStart, so changes made in ClockSetActivity appear on return. Page
 * start and end are reported to the analytics agent in onResume and onPause, and the database is
 * released in onDestroy.
 */
package cn.fennoto.weather.features.alert;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscriber;

public class AlertListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.alert_list)
    RecyclerView mAlertList;
    @Bind(R.id.add)
    ImageView mAdd;
    AlertListAdapter mAlertListAdapter;
    List<Alarm> mAlarms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("闹钟列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init must come before getAll; the adapter also calls init before each of its own
        // Database calls.
        Database.init(this);
        mAlarms = Database.getAll();
        // The adapter is built before initList runs, because initList attaches it and sets its
        // click listener.
        mAlertListAdapter = new AlertListAdapter(mAlarms,this);
        initToolbar();
        initList();
        initAdd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the onPageStart/onResume pair in onResume with the same page name, so each visit
        // is reported as one page session.
        MobclickAgent.onPageEnd("闹钟列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Database.deactivate();
    }

    private void initAdd(){
        RxView.clicks(mAdd).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                Intent intent = new Intent(AlertListActivity.this, ClockSetActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mAlertList.setLayoutManager(layoutManager);

        mAlertList.setAdapter(mAlertListAdapter);

        mAlertListAdapter.setOnItemClickListener(new AlertListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Reads the adapter's list rather than mAlarms, because after a delete
                // updateAlarmList replaces the adapter's list and mAlarms no longer matches the
                // rows.
                Alarm alarm = mAlertListAdapter.alarms.get(position);
                Intent intent = new Intent(AlertListActivity.this,ClockSetActivity.class);
                // Editing passes the alarm under this key, while the add button sends no extra.
                intent.putExtra("cn.fennoto.weatherto_clock_set",alarm);
                startActivity(intent);
            }
        });
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setLayoutParams(DeviceUtil.getParams(this));
        }

        mToolbar.setTitle("闹钟");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        mToolbar.setNavigationIcon(R.mipmap.btn_exit);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
