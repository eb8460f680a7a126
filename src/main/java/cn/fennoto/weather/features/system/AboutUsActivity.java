/*
 * Shows the installed version name and an up-to-date line under a toolbar whose back arrow closes
 * the screen, and reports the page to the analytics agent while it is visible. onCreate binds the
 * three views first, then initToolbar and initVersion fill them. onResume and onPause bracket each
 * visible stretch with a page start and end under the same title.
 */
package cn.fennoto.weather.features.system;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们: the installed version, and whether the home screen's update check found a newer one
 * (the boolean extra "cn.fennoto.weathermain_to_about_us", false when absent).
 */
public class AboutUsActivity extends BaseActivity {
    Toolbar toolbar;
    TextView txtVersion;
    TextView txtNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtVersion = (TextView) findViewById(R.id.txt_about_version);
        txtNewVersion = (TextView) findViewById(R.id.txt_about_new_version);
        // Both init methods read the fields bound just above, so they must run after the
        // findViewById calls or they would meet null views.
        initToolbar();
        initVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于我们");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page opened in onResume under the same name, so each visible stretch is
        // counted once.
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }

    private void initVersion() {
        // If the package lookup fails, the version line stays empty.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txtVersion.setText("当前版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing extra reads as false, so opening this screen from anywhere that does not set
        // it shows 已是最新版本.
        boolean newVersion = getIntent().getBooleanExtra("cn.fennoto.weathermain_to_about_us", false);
        txtNewVersion.setText(newVersion ? "有新的版本" : "已是最新版本");
    }

    private void initToolbar() {
        // The toolbar's layout params are replaced only on API 21 and later; older devices keep
        // the ones from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("关于我们");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
