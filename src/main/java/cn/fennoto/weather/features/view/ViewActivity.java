/*
 * Screen with a toolbar and a tab strip over a ViewPagerBanScroll pager whose pages come from
 * ViewAdapter. onCreate binds the views, creates two fragments and an adapter on the support
 * fragment manager, then sets up the toolbar and connects the tabs to the pager. The toolbar's
 * navigation icon closes the screen, and analytics sessions follow onResume and onPause.
 */
package cn.fennoto.weather.features.view;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.ViewPagerBanScroll;

import com.umeng.analytics.MobclickAgent;

public class ViewActivity extends BaseActivity {
    @Bind(R.id.tab)                 TabLayout           tab;
    @Bind(R.id.toolbar)             Toolbar             toolbar;
    @Bind(R.id.view_viewpager)      ViewPagerBanScroll  mViewViewpager;

    ViewViewFragment mViewViewFragment;
    ViewRankFragment mViewRankFragment;
    ViewAdapter viewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        ButterKnife.bind(this);

        mViewViewFragment = new ViewViewFragment();
        mViewRankFragment = new ViewRankFragment();
        // The adapter is created before initViewpager runs, because that method attaches it to the
        // pager.
        viewAdapter = new ViewAdapter(getSupportFragmentManager());

        initToolbar();
        initViewpager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViewpager() {
        mViewViewpager.setAdapter(viewAdapter);
        // Called after setAdapter so the tab layout can build its tabs from the adapter's pages.
        tab.setupWithViewPager(mViewViewpager);
    }

    /**
     * Returns a transaction that hides both fragments but is not yet committed; the caller adds
     * its own steps and commits.
     */
    private FragmentTransaction hideAllFragment() {
        return getSupportFragmentManager().beginTransaction()
                .hide(mViewViewFragment)
                .hide(mViewRankFragment);
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the toolbar's layout params come from DeviceUtil.getParams.
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
