/*
 * Shows the user's air screen: a toolbar, a radio group that swaps indoor and outdoor fragments in
 * one container, and two horizontal lists of footprint cities and best cities. onCreate binds
 * views, reuses fragments restored under their tags or creates new ones, and builds both adapters
 * over empty lists. It then wires the widgets and starts a city-history request through the
 * presenter. A reply with return code "0000" fills both lists in place and refreshes their
 * adapters; any other code shows the reply's info text as a toast. onStop cancels the request if
 * it is still active.
 */
package cn.fennoto.weather.features.air;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.CityHistoryBean;
import cn.fennoto.weather.common.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AirActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.normal)
    RadioButton normal;
    @Bind(R.id.set)
    RadioButton set;
    @Bind(R.id.device_timing_rg)
    RadioGroup deviceTimingRg;
    @Bind(R.id.air_fragment)
    FrameLayout airFragment;
    @Bind(R.id.my_footprint)
    RecyclerView myFootprint;
    @Bind(R.id.best_city)
    RecyclerView bestCity;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Shared by every transaction built in hideAllFragment; assigned in onCreate before initRadio
     * can trigger one.
     */
    FragmentManager fragmentManager;
    IndoorFragment indoorFragment;
    OutDoorFragment outDoorFragment;
    MyFootPrintAdapter myFootPrintAdapter;
    BestCityAdpater bestCityAdapter;

    /**
     * Owned here and handed by reference to the adapters, so rows are added to these lists and
     * never to copies.
     */
    List<CityHistoryBean.ContentBean.CityBean> mCityBeanList;
    List<CityHistoryBean.ContentBean.BestCityBean> mBestCityBeenList;

    /**
     * Created in initData, which onCreate always calls, so onStop can read it without a null
     * check.
     */
    Subscriber cityHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air);
        // Must follow setContentView, since every bound view is looked up in the inflated layout.
        ButterKnife.bind(this);
        // The lists exist before the adapters are built, so each adapter holds the same instance
        // that later gets filled.
        mBestCityBeenList = new ArrayList<>();
        mCityBeanList = new ArrayList<>();
        // After a recreate the restored fragments are used again, so none is added twice.
        indoorFragment = (IndoorFragment) getSupportFragmentManager().findFragmentByTag("indoor");
        outDoorFragment = (OutDoorFragment) getSupportFragmentManager().findFragmentByTag("outdoor");
        indoorFragment = indoorFragment != null ? indoorFragment : new IndoorFragment();
        outDoorFragment = outDoorFragment != null ? outDoorFragment : new OutDoorFragment();
        fragmentManager = getSupportFragmentManager();

        bestCityAdapter = new BestCityAdpater(mBestCityBeenList);
        myFootPrintAdapter = new MyFootPrintAdapter(mCityBeanList);

        initToolbar();
        // Runs after both fragments and the manager are set, because checking a button at the end
        // of initRadio fires the listener and commits a transaction at once.
        initRadio();
        initMyFootPrint();
        initBestCity();

        initData();
    }

    @Override
    protected void onStop() {
        // Cancelling here stops a late reply from touching views and adapters after the activity
        // is stopped.
        if (!cityHistory.isUnsubscribed()) {
            cityHistory.unsubscribe();
        }
        super.onStop();
    }

    private void initData() {

        cityHistory = new Subscriber<CityHistoryBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CityHistoryBean cityHistoryBean) {

                // Only return code "0000" counts as success; any other code leaves both lists
                // unchanged.
                if (cityHistoryBean.getReturnNo().equals("0000")) {
                    initView(cityHistoryBean.getContent());
                } else {
                    DeviceUtil.MyToast(AirActivity.this, cityHistoryBean.getReturnInfo());
                }
            }
        };
        mUserPresenter.cityHistory().subscribe(cityHistory);

    }

    private void initView(CityHistoryBean.ContentBean content) {
        city(content.getCity());
        best_city(content.getBest_city());
    }

    private void best_city(List<CityHistoryBean.ContentBean.BestCityBean> best_city) {
        // Appends to the list the adapter already holds, then notifies it so the row count is read
        // again.
        mBestCityBeenList.addAll(best_city);
        bestCityAdapter.notifyDataSetChanged();
    }

    private void city(List<CityHistoryBean.ContentBean.CityBean> city) {
        mCityBeanList.addAll(city);
        myFootPrintAdapter.notifyDataSetChanged();
    }

    private void initToolbar() {
        // The toolbar takes DeviceUtil's layout params only on API 21 and above; older devices
        // keep the layout's own params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("我的空气");
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initBestCity() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        bestCity.setLayoutManager(manager);
        bestCity.setAdapter(bestCityAdapter);
    }

    private void initMyFootPrint() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        myFootprint.setLayoutManager(manager);
        myFootprint.setAdapter(myFootPrintAdapter);
    }

    private void initRadio() {
        deviceTimingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch hides both fragments, then shows the chosen one in a single
                // transaction. The first time, it also adds the fragment to the container under
                // the tag that onCreate looks up after a recreate.
                switch (checkedId) {
                    case R.id.normal:
                        if (indoorFragment.isAdded()) {
                            hideAllFragment().show(indoorFragment).commit();
                        } else {
                            hideAllFragment().add(R.id.air_fragment, indoorFragment, "indoor").show(indoorFragment).commit();
                        }
                        break;
                    case R.id.set:
                        if (outDoorFragment.isAdded()) {
                            hideAllFragment().show(outDoorFragment).commit();
                        } else {
                            hideAllFragment().add(R.id.air_fragment, outDoorFragment, "outdoor").show(outDoorFragment).commit();
                        }
                        break;
                }
            }
        });

        // The "out" extra defaults to true, so an intent without it opens the outdoor tab;
        // setChecked fires the listener above and puts the first fragment on screen.
        if (getIntent().getBooleanExtra("out", true)) {
            set.setChecked(true);
        } else {
            normal.setChecked(true);
        }

    }

    private FragmentTransaction hideAllFragment() {
        // Starts a transaction that already hides both fragments; callers chain add or show and
        // then commit it.
        return fragmentManager.beginTransaction().hide(indoorFragment).hide(outDoorFragment);
    }
}
