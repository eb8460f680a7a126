/*
 * Shows an air report for one city as three switchable pages: a week, a month and a year. Each
 * page is an AirReportFragment that gets the city and a day count (7, 30 or 365) in its arguments.
 * onCreate binds views, reads the city from the launching intent, sets up the toolbar, builds the
 * three pages and finally wires the radio group. The radio group's listener swaps pages inside the
 * air_fragment container. A page is added on its first selection and afterwards only hidden and
 * shown, so its view and loaded data survive while the user switches.
 */
package cn.fennoto.weather.features.airmanager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;

public class AirReportActivity extends BaseActivity {

    /**
     * Bundle keys shared with AirReportFragment, which reads the same two keys in setArguments.
     */
    public static final String CITY = "CITY";
    public static final String DAYS = "DAYS";

    /**
     * Set in initView and used by hideAllFragment, so initView must run before any radio change.
     */
    FragmentManager fragmentManager;

    /**
     * All three are non-null after initView, and hideAllFragment hides each of them in every
     * switch.
     */
    AirReportFragment weekFragment;
    AirReportFragment monthFragment;
    AirReportFragment yearFragment;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.week)
    RadioButton mWeek;
    @Bind(R.id.mouth)
    RadioButton mMouth;
    @Bind(R.id.year)
    RadioButton mYear;
    @Bind(R.id.air_rg)
    RadioGroup mAirRg;
    @Bind(R.id.air_fragment)
    FrameLayout mAirFragment;

    /**
     * City from the launching intent; null when the extra is absent, and then passed as null to
     * every page.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_report);
        ButterKnife.bind(this);
        // The order matters. initView needs the city that initIntent reads. initRadio must come
        // last because checking the week button fires the listener, which uses the fragments and
        // manager that initView sets.
        initIntent();
        initToolbar();
        initView();
        initRadio();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // The caller must put the city under this exact key.
        city = intent.getStringExtra("cn.fennoto.weatherTO_AIR_REPORT_CITY");
    }

    private void initView(){

        // Each page gets its own Bundle with the city and its day count. The counts match the
        // cases AirReportFragment switches on to label its period.
        weekFragment = new AirReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DAYS,7);
        bundle.putString(CITY,city);
        weekFragment.setArguments(bundle);

        monthFragment = new AirReportFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt(DAYS,30);
        bundle2.putString(CITY,city);
        monthFragment.setArguments(bundle2);

        yearFragment = new AirReportFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt(DAYS,365);
        bundle3.putString(CITY,city);
        yearFragment.setArguments(bundle3);

        fragmentManager = getSupportFragmentManager();
        // After a recreate the manager holds the restored pages; those are used, not the copies.
        if (fragmentManager.findFragmentByTag("week") != null) weekFragment = (AirReportFragment) fragmentManager.findFragmentByTag("week");
        if (fragmentManager.findFragmentByTag("month") != null) monthFragment = (AirReportFragment) fragmentManager.findFragmentByTag("month");
        if (fragmentManager.findFragmentByTag("year") != null) yearFragment = (AirReportFragment) fragmentManager.findFragmentByTag("year");
    }

    private void initToolbar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Only on Lollipop and later are the toolbar's layout params replaced with those from
            // DeviceUtil.
            mToolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        mToolbar.setTitle("空气报告");
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the report.
                finish();
            }
        });
    }

    private void initRadio(){

        mAirRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case follows the same pattern. If the page is already in the manager, hide
                // all three and show it. Otherwise add it to air_fragment under its tag, which is
                // how initView finds it again after a recreate.
                switch (checkedId) {
                    case R.id.week:
                        if (weekFragment.isAdded()){
                            hideAllFragment().show(weekFragment).commit();
                        }else {
                            hideAllFragment().add(R.id.air_fragment,weekFragment,"week").show(weekFragment).commit();
                        }
                        break;
                    case R.id.mouth:
                        if (monthFragment.isAdded()){
                            hideAllFragment().show(monthFragment).commit();
                        }else {
                            hideAllFragment().add(R.id.air_fragment,monthFragment,"month").show(monthFragment).commit();
                        }
                        break;
                    case R.id.year:
                        if (yearFragment.isAdded()){
                            hideAllFragment().show(yearFragment).commit();
                        }else {
                            hideAllFragment().add(R.id.air_fragment,yearFragment,"year").show(yearFragment).commit();
                        }
                        break;
                }
            }
        });
        // Checking week here fires the listener above, so the week page is the one added and shown
        // at start.
        mWeek.setChecked(true);
    }

    /**
     * Returns an uncommitted transaction that already hides all three pages. Callers chain a show
     * or add and then commit, so each switch is a single transaction.
     */
    private FragmentTransaction hideAllFragment(){
        return fragmentManager.beginTransaction()
                .hide(weekFragment)
                .hide(monthFragment)
                .hide(yearFragment);
    }

}
