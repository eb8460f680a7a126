/*
 * Shows a list screen where tapping any row, or the toolbar's right-hand icon, opens
 * DeviceSetTimeActivity, while the back arrow closes the screen. onCreate inflates the layout and
 * binds the annotated views. It then creates the ClockAdapter, sets up the toolbar, hands the
 * adapter to the list and installs the row click listener.
 */
package cn.fennoto.weather.features.mydevice;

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

public class ClockListActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_deviceshare)
    ListView listDeviceshare;
    @Bind(R.id.img_right)
    ImageView imgRight;
    /**
     * Created in onCreate before initData runs, because initData passes it straight to the list.
     */
    private ClockAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceshare);
        // Binding has to come after setContentView, since the views are looked up in the inflated
        // layout. Every init method below reads these fields and would hit null without it.
        ButterKnife.bind(this);
        adapter = new ClockAdapter(this);
        initToolbar();
        initData();
        initEvent();

    }

    private void initEvent() {
        listDeviceshare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClockListActivity.this, DeviceSetTimeActivity.class);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        listDeviceshare.setAdapter(adapter);
    }

    private void initToolbar() {
        // The layout params from DeviceUtil.getParams are applied only on API 21 and above. Older
        // versions keep the toolbar params declared in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as a row tap, so the icon and the list are two entry
                // points to one destination.
                Intent intent = new Intent(ClockListActivity.this, DeviceSetTimeActivity.class);
                startActivity(intent);
            }
        });
        toolbar.setTitle(getResources().getString(R.string.clocl_title));
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
