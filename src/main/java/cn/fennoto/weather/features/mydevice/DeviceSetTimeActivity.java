/*
 * Shows the custom timing screen, with open and close timing sections, hour and minute LoopView
 * wheels and a set button; only the toolbar is configured here. onCreate inflates the layout and
 * binds the views and the white color. It then titles the toolbar, colors the title white and
 * makes the navigation icon finish the activity. It extends AppCompatActivity directly rather than
 * BaseActivity.
 */
package cn.fennoto.weather.features.mydevice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.widgets.wheelview.LoopView;

/**
 * 设置 定时任务的 布局
 */
public class DeviceSetTimeActivity extends AppCompatActivity {

    /**
     * Filled from R.color.white during ButterKnife.bind, so it holds 0 until binding has run.
     * initToolbar relies on that order.
     */
    @BindColor(R.color.white)
    int white;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.timing_open_line)
    View mTimingOpenLine;
    @Bind(R.id.timing_open)
    LinearLayout mTimingOpen;
    @Bind(R.id.timing_close_line)
    View mTimingCloseLine;
    @Bind(R.id.timing_close)
    LinearLayout mTimingClose;
    @Bind(R.id.set_timing_hour)
    LoopView mSetTimingHour;
    @Bind(R.id.set_timing_minute)
    LoopView mSetTimingMinute;
    @Bind(R.id.set_timing_btn)
    Button mSetTimingBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_set_time);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setTitle("自定义定时");
        mToolbar.setTitleTextColor(white);
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
