/*
 * Lets the user choose which push tags the device is subscribed to: one tag for each of four
 * switches, plus a stored city tag. onCreate loads the last saved choices from the "jpush_tags"
 * preferences, sets the switches from them and seeds the tags set, and each switch listener then
 * adds or removes its own tag. Pressing the toolbar's back arrow shows a dialog and sends the
 * whole set to JPush on a new thread. The preferences are rewritten only when JPush reports
 * success, and the screen then closes, so the back arrow acts as the save action.
 */
package cn.fennoto.weather.features.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.widgets.LoadingDialog;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SystemSetActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.check_disaster)
    SwitchCompat mCheckDisaster;
    @Bind(R.id.check_air)
    SwitchCompat mCheckAir;
    @Bind(R.id.check_weather)
    SwitchCompat mCheckWeather;
    @Bind(R.id.check_night)
    SwitchCompat mCheckNight;

    /**
     * The set handed to JPush: the tag names of the switches that are on, plus the city tag when
     * one was saved; being a set, a repeated add leaves one entry.
     */
    Set<String> tags;
    Map<Integer, String> mMap;
    List<String> mList;

    /**
     * Each switch value is the stored string for its key: empty means off, and any other value
     * means on. city is the stored city tag, empty when none.
     */
    String air, weather, disturb, disaster, city;
    /**
     * The "jpush_tags" preferences, read once in initSP and rewritten only after a successful
     * setTags.
     */
    SharedPreferences sp;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        ButterKnife.bind(this);
        tags = new HashSet<>();
        mMap = new HashMap<>();
        mList = new ArrayList<>();

        mLoadingDialog = new LoadingDialog(this);

        // initSP must run before initCheckBox, which reads the strings it loads, and tags must
        // already exist because initCheckBox adds to it.
        initSP();
        initToolbar();
        initCheckBox();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics session
        // for this screen is paired.
        MobclickAgent.onPageStart("系统设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("系统设置");
        MobclickAgent.onPause(this);
    }

    private void initSP() {
        sp = getSharedPreferences("jpush_tags", Context.MODE_PRIVATE);
        air = sp.getString("air", "");
        weather = sp.getString("weather", "");
        disturb = sp.getString("disturb", "");
        disaster = sp.getString("disaster", "");
        // The city key is read here but never written by this class, so a save leaves it
        // unchanged.
        city = sp.getString("jpush_city", "");
    }

    /**
     * The switches are set before any listener is registered, so these setChecked calls do not
     * reach the listeners and the tags set is seeded directly below instead.
     */
    private void initCheckBox() {
        boolean isAirCheck = !air.isEmpty();
        boolean isWeatherCheck = !weather.isEmpty();
        boolean isDisturbCheck = !disturb.isEmpty();
        boolean isDisasterCheck = !disaster.isEmpty();

        mCheckAir.setChecked(isAirCheck);
        mCheckWeather.setChecked(isWeatherCheck);
        mCheckDisaster.setChecked(isDisasterCheck);
        // The night switch is driven by the "disturb" key and tag.
        mCheckNight.setChecked(isDisturbCheck);

        if (isAirCheck) tags.add("air");
        if (isWeatherCheck) tags.add("weather");
        if (isDisasterCheck) tags.add("disaster");
        if (isDisturbCheck) tags.add("disturb");
        // The city has no switch; it is added only when non-empty, so it stays in the set that is
        // sent on save.
        if (!city.isEmpty()) tags.add(city);


        // Each listener keeps the tags set in step with one switch; removing a tag that is absent
        // leaves the set unchanged.
        mCheckWeather.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    tags.add("weather");
                else
                    tags.remove("weather");
            }
        });
        mCheckAir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    tags.add("air");
                else
                    tags.remove("air");
            }
        });
        mCheckNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    tags.add("disturb");
                else
                    tags.remove("disturb");
            }
        });

        mCheckDisaster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    tags.add("disaster");
                else
                    tags.remove("disaster");
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initToolbar() {
        // On Lollipop and later the toolbar takes its layout params from DeviceUtil.getParams.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle(getResources().getString(R.string.system_set_title));
        toolbar.setNavigationIcon(R.mipmap.back);
        // The back arrow does not close the screen directly; it starts the save, and the screen
        // closes only from the success callback.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialog.setTitle("正在设置中");
                mLoadingDialog.show();
                // observeOn(Schedulers.newThread()) makes onNext, and so the setTags call, run on
                // a new thread rather than the UI thread.
                Observable.just(tags).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Set<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Set<String> strings) {
                        // setTags receives the set itself; its outcome arrives in gotResult, and
                        // the failure toast goes through runOnUiThread so that it is shown on the
                        // UI thread whichever thread delivers the callback.
                        JPushInterface.setTags(SystemSetActivity.this, strings, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                // i is the JPush result code. Only 0 saves the preferences, closes
                                // the dialog and finishes the screen. With any other code nothing
                                // is saved, the dialog closes with a message and the screen
                                // stays open.
                                DeviceUtil.Log("i = " + i);
                                if (i == 0) {
                                    // All four switch keys are cleared first, so any tag missing
                                    // from the returned set is saved as off. Example: a returned
                                    // set of "air", "weather" and a city tag saves air="air" and
                                    // weather="weather", leaves disaster and disturb empty, and
                                    // ignores the city tag.
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("air", "");
                                    editor.putString("disaster", "");
                                    editor.putString("weather", "");
                                    editor.putString("disturb", "");
                                    // The loop reads the set passed back to the callback, not the
                                    // local tags field.
                                    for (String x : set) {
                                        if (x.equals("disaster"))
                                            editor.putString("disaster", x);
                                        else if (x.equals("air"))
                                            editor.putString("air", x);
                                        else if (x.equals("disturb"))
                                            editor.putString("disturb", x);
                                        if (x.equals("weather"))
                                            editor.putString("weather", x);
                                    }

                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so the next initSP already sees
                                    // these values.
                                    editor.apply();
                                    mLoadingDialog.dismiss();
                                    finish();
                                } else {
                                    // The switches keep the user's choices, so pressing the back
                                    // arrow again retries with the same set.
                                    mLoadingDialog.dismiss();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DeviceUtil.MyToast(SystemSetActivity.this, "设置失败，请重试");
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

}
