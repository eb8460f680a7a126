/*
 * Displays the help page from its layout under a toolbar whose back arrow finishes the activity,
 * and tells the analytics agent when the page becomes visible and hidden. The toolbar is bound in
 * onCreate before initToolbar touches it.
 */
package cn.fennoto.weather.features.system;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 帮助中心: a fixed page of usage notes, held in its layout.
 */
public class HelpCenterActivity extends BaseActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("帮助中心");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume under the same name, so each visible stretch is
        // counted once.
        MobclickAgent.onPageEnd("帮助中心");
        MobclickAgent.onPause(this);
    }

    private void initToolbar() {
        // Only from API 21 on does the toolbar take the layout params from DeviceUtil.getParams;
        // below that it keeps the params from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("帮助中心");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
