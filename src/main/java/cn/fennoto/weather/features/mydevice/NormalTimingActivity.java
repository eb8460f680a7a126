/*
 * Lets the user pick an hour count on a wheel and returns it to the caller. onCreate reads the QR
 * code extra first, because timeSelect picks the wheel range from it. It then fills the wheel with
 * "0" to "12" or "0" to "7". Submit returns the wheel's selected item with result code 6 and
 * closes the screen.
 */
package cn.fennoto.weather.features.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.widgets.wheelview.LoopView;
import cn.fennoto.weather.widgets.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NormalTimingActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.timing_hour)
    LoopView mTimingHour;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    int hour = 1;
    String qr_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_timing);
        ButterKnife.bind(this);
        // Must run before timeSelect, which calls equals on qr_code.
        intent();
        toolbar();
        timeSelect();
    }

    private void intent() {
        qr_code = getIntent().getStringExtra("cn.fennoto.weatherdevice_detail_to_normal_time");
    }

    private void timeSelect() {

        List<String> list = new ArrayList<String>();
        int count = 0;
        // this device model offers 0-12 hours, others 0-7
        if (qr_code.equals("02850285003")) {
            count = 13;
        } else {
            count = 8;
        }
        // For example, count 13 adds "0" through "12", so each item's index equals its hour value.
        for (int i = 0; i < count; i++) {
            list.add(String.valueOf(i));
        }
        mTimingHour.setItems(list);
        // 30 dp is turned into pixels and used as padding on all four sides of the wheel.
        int pd = DeviceUtil.dip2px(
                NormalTimingActivity.this, 30.0);
        mTimingHour.setViewPadding(pd, pd, pd, pd);
        mTimingHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
            }
        });
    }

    private void toolbar() {

        mToolbar.setTitle("标准定时");
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        Intent intent = new Intent();
        // Because item i is the text of i, the selected index and the hour shown match; result
        // code 6 tells the caller this screen sent it.
        intent.putExtra("cn.fennoto.weathernormal_time_to_device_detail", mTimingHour.getSelectedItem());
        setResult(6, intent);
        finish();
    }
}
