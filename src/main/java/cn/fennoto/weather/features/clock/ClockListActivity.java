/*
 * Shows a list of alarms supplied by ClockAdapter. Tapping a row opens ClockRingActivity with that
 * row's Alarm, the toolbar's right icon opens DeviceTimingActivity, and the back arrow closes the
 * screen. onCreate must set the layout first, then bind the views, then create the adapter, and
 * only then run the init steps, because those steps read the bound fields and the adapter.
 */
package cn.fennoto.weather.features.clock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.features.alert.Alarm;
import cn.fennoto.weather.features.alert.ClockRingActivity;
import cn.fennoto.weather.features.mydevice.DeviceTimingActivity;

/**
 * 提醒列表
 */
public class ClockListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_deviceshare)
    ListView listDeviceshare;
    @Bind(R.id.img_right)
    ImageView imgRight;

    private ClockAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceshare);
        // Must follow setContentView, since binding searches the inflated layout; the init calls
        // below would hit null fields if it were moved after them.
        ButterKnife.bind(this);

        // Created before initData and initEvent, which both read this field.
        adapter = new ClockAdapter(this);

        initToolbar();
        initData();
        initEvent();
    }


    private void initEvent() {
        listDeviceshare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClockListActivity.this, ClockRingActivity.class);
                // The adapter's item at this position must be an Alarm, or the cast throws; the
                // receiving screen reads it under the key "alarm".
                intent.putExtra("alarm", (Alarm) adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    public void initData() {
        listDeviceshare.setAdapter(adapter);
    }

    private void initToolbar() {
        // Below Lollipop the toolbar keeps the layout params from the XML layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClockListActivity.this, DeviceTimingActivity.class);
                startActivity(intent);

            }
        });
        toolbar.setTitle(getResources().getString(R.string.clocl_title));
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one on the back stack.
                finish();
            }
        });
    }

}
