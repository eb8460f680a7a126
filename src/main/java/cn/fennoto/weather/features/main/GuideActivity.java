/*
 * Shows a first-run guide of three swipeable pages and, on that run, sets push tags and stores two
 * default alarms. onCreate first checks the is_first flag in the "config" preferences; if it is
 * set, it forwards to MainActivity and stops. Otherwise it writes fixed tag values, reads them
 * back into a set for JPush, and makes a tap on the last page set is_first and open MainActivity.
 * It then builds the pager, initializes the alarm Database, stores two inactive repeating alarms
 * and calls the alarm schedule service. onStop deactivates the Database.
 */
package cn.fennoto.weather.features.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.features.alert.Alarm;
import cn.fennoto.weather.features.alert.Database;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guide_viewpager)
    ViewPager mGuideViewpager;
    GuideAdapter mGuideAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // is_first is stored when the guide is left, so later starts go straight to the home screen.
        if (getSharedPreferences("config", MODE_PRIVATE).getBoolean("is_first", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // 全屏沉浸式，隐藏状态栏和导航栏
        mGuideViewpager.setSystemUiVisibility(4871);
        List<View> views = new ArrayList<>(); //views数据源
        LayoutInflater mLi = LayoutInflater.from(this);
        final View view1 = mLi.inflate(R.layout.loading_1, null);
        View view2 = mLi.inflate(R.layout.loading_2, null);
        View view3 = mLi.inflate(R.layout.loading_3, null);

        // The three category tags are stored with their own names as values and disturb as empty,
        // then read back together with jpush_city, which defaults to empty if it was never saved.
        SharedPreferences preferences = getSharedPreferences("jpush_tags", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("air", "air");
        editor.putString("disaster", "disaster");
        editor.putString("weather", "weather");
        editor.putString("disturb", "");
        editor.apply();
        String jpush_city = preferences.getString("jpush_city", "");
        String air = preferences.getString("air", "");
        String disaster = preferences.getString("disaster", "");
        String weather = preferences.getString("weather", "");
        String disturb = preferences.getString("disturb", "");

        // HashSet keeps equal strings only once, so identical values, such as two empty ones,
        // become a single tag.
        Set<String> mSet = new HashSet<>();
        mSet.add(jpush_city);
        mSet.add(air);
        mSet.add(disaster);
        mSet.add(weather);
        mSet.add(disturb);
        JPushInterface.setTags(this, mSet, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        // Tapping the third page ends the guide, and the finish() call in the listener removes
        // GuideActivity so Back from MainActivity does not return here.
        LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.loading_3);
        linearLayout.setClickable(true);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存参数
                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("is_first", true);
                editor.apply();

                //跳转到首页
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        views.add(view1);
        views.add(view2);
        views.add(view3);
        mGuideAdapter = new GuideAdapter(views); //传作为适配器的数据源
        mGuideViewpager.setAdapter(mGuideAdapter);
        // Database.init runs before the two Database.create calls below, and onStop later calls
        // Database.deactivate.
        Database.init(this);
        Alarm myAlarm = new Alarm();
        myAlarm.setAlarmName("起床");
        myAlarm.setDifficulty(Alarm.Difficulty.EASY);
        myAlarm.setVibrate(false);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6 into Alarm.Day.values(). On a Wednesday, 4 − 1 selects index 3.
        myAlarm.addDay(Alarm.Day.values()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1 ]);

        myAlarm.setAlarmTime("06:00");
        myAlarm.setAlarmActive(false);
        myAlarm.setAlarmRepeat(true);

        Alarm gotoWork = new Alarm();
        gotoWork.setAlarmName("上班");
        gotoWork.setDifficulty(Alarm.Difficulty.EASY);
        gotoWork.setVibrate(false);

        gotoWork.addDay(Alarm.Day.values()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1 ]);

        gotoWork.setAlarmTime("08:00");
        gotoWork.setAlarmActive(false);
        gotoWork.setAlarmRepeat(true);

        // Both alarms are stored each time the guide is shown, which keeps happening until
        // is_first is saved.
        Database.create(myAlarm);
        Database.create(gotoWork);

        callMathAlarmScheduleService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Database.deactivate();
    }
}
