/*
 * Switches a container between a normal timing fragment and a set timing fragment, driven by a
 * radio group. onCreate reuses fragments found under the tags "normal" and "set" or creates new
 * ones. It adds the normal fragment only on a fresh start, then checks the normal button and
 * installs the listener. Each switch hides both fragments in one transaction and then shows the
 * chosen one, adding it under its tag first if needed, so one fragment is visible at a time.
 */
package cn.fennoto.weather.features.mydevice;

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

public class DeviceTimingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.device_layout)
    FrameLayout deviceLayout;
    @Bind(R.id.device_timing_rg)
    RadioGroup deviceTimingRg;
    @Bind(R.id.normal)
    RadioButton normal;
    @Bind(R.id.set)
    RadioButton set;
    NormalTimingFragment normalTimingFragment;
    SetTimingFragment setTimingFragment;
    FragmentManager fragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timing);
        ButterKnife.bind(this);
        // After a recreate the manager holds the restored fragments; those are used, not copies.
        normalTimingFragment = (NormalTimingFragment) getSupportFragmentManager().findFragmentByTag("normal");
        if (normalTimingFragment == null) normalTimingFragment = new NormalTimingFragment();
        setTimingFragment = (SetTimingFragment) getSupportFragmentManager().findFragmentByTag("set");
        if (setTimingFragment == null) setTimingFragment = new SetTimingFragment();
        fragmentManager = getSupportFragmentManager();
        // After a recreate the manager already holds the added fragment, so adding it again would
        // put a duplicate into the container.
        if (savedInstanceState == null) initFragment();
        initRadio();
        initToolbar();
    }

    private void initToolbar() {

        toolbar.setLayoutParams(DeviceUtil.getParams(this));
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRadio() {
        // Checked before the listener is attached, so no transaction runs for the initial
        // selection; the normal fragment is already in place from initFragment.
        normal.setChecked(true);
        deviceTimingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.normal:
                        if (normalTimingFragment.isAdded()) {
                            hideAllFragment().show(normalTimingFragment).commit();


                        } else {
                            // The tag here matches the lookup in onCreate, so this fragment is
                            // found again after a recreate.
                            hideAllFragment().add(R.id.device_layout, normalTimingFragment, "normal").show(normalTimingFragment).commit();


                        }

                        break;
                    default:
                        // Any checked id other than normal lands here and shows the set fragment.
                        if (setTimingFragment.isAdded()) {
                            hideAllFragment().show(setTimingFragment).commit();



                        } else {
                            // Added under the tag "set" the first time it is chosen, which lets
                            // onCreate find it after a recreate.
                            hideAllFragment().add(R.id.device_layout, setTimingFragment, "set").show(setTimingFragment).commit();

                        }



                        break;
                }
            }
        });
    }

    private void initFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.device_layout, normalTimingFragment, "normal").show(normalTimingFragment).commit();

    }
    private FragmentTransaction hideAllFragment(){
        // Returns one open transaction, so the caller's show or add is committed together with
        // both hides.
        return fragmentManager.beginTransaction().hide(normalTimingFragment).hide(setTimingFragment);
    }
}
