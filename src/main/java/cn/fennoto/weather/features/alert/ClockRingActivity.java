/*
 * Shows the alarm screen when an alarm goes off and ends it on demand. onCreate binds the views,
 * reads the Alarm from the launching intent and hooks up the snooze row and toolbar.
 * initWeatherSimple then shows the current time, the date and the weather kept in the alert_info
 * preferences, and starts sound, speech or vibration based on the alarm's difficulty and on
 * whether a network is connected. The ring view's finish gesture, the toolbar's navigation icon
 * and the snooze button all end in stopClock, which halts playback, speech and vibration and
 * closes the screen. Snoozing also schedules a new broadcast five minutes later.
 */
package cn.fennoto.weather.features.alert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.VibratorUtil;
import cn.fennoto.weather.common.XFutils;
import cn.fennoto.weather.widgets.ClockRingView;

import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * Theme:
 * 闹钟响了
 */
public class ClockRingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.clock_btn)
    ClockRingView clockBtn;

    @Bind(R.id.clock_btn_layout)
    RelativeLayout clockBtnLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.ring_detail)
    TextView mRingDetail;//时间

    @Bind(R.id.ring_time)
    TextView mRingTime;//当前时间

    @Bind(R.id.ring_icon)
    ImageView mRingIcon;

    @Bind(R.id.ring_weather)
    TextView mRingWeather;

    @Bind(R.id.ring_pm_level)
    TextView mRingPmLevel;

    @Bind(R.id.ring_pm)
    TextView mRingPm;

    @Bind(R.id.ring_city)
    TextView mRingCity;

    @Bind(R.id.btn_repeat)
    LinearLayout mBtnRepeat;
    /**
     * Speech helper that onStop and stopClock check and stop.
     */
    XFutils mXFutils;
    /**
     * Set once in initIntent, and initWeatherSimple reads its difficulty and music without a null
     * check, so the launching intent has to carry an alarm.
     */
    Alarm alarm;//闹钟对象
    /**
     * Looping player created on the sound branches of initWeatherSimple; it stays null on the
     * Medium branches, which only vibrate, so every use checks for null.
     */
    MediaPlayer mp;
    LocationClient client;
    /**
     * Copied from alarm.getVibrate() in initIntent; when true the alarm's tone plays, otherwise
     * the weather is spoken with the default tone behind it.
     */
    boolean isSound;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_ring);
        ButterKnife.bind(this);
        mXFutils = new XFutils(this, false);
        // initIntent has to run before initWeatherSimple, which branches on alarm and isSound.
        initIntent();
        initClockBtn();
        initToolbar();
        initWeatherSimple();
        // Finishing the ring view's gesture dismisses the alarm the same way as the toolbar's
        // navigation icon.
        clockBtn.setOnFinishListener(new ClockRingView.OnFinishListener() {
            @Override
            public void onFinish() {
                stopClock();
            }
        });
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the analytics library can pair the
        // start and end of the page.
        MobclickAgent.onPageStart("显示闹钟");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("显示闹钟");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Only the speech is cut when the screen leaves the foreground; the player and the
        // vibration are left to stopClock and onDestroy.
        if (mXFutils.isSpeaking()) {
            mXFutils.stopSpeaking();
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Frees the player, which also ends a tone still looping when the screen is left by back.
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    /**
     * 停止闹钟
     */
    public void stopClock() {
        //停止响铃、语音
        if (isSound) {
            if (mp != null && mp.isPlaying())
                mp.stop();
        } else {
            if (mXFutils.isSpeaking())
                mXFutils.stopSpeaking();
        }
        // The player is stopped again regardless of mode, because the speech mode also starts a
        // looping tone alongside the speech.
        if (mp != null && mp.isPlaying())
            mp.stop();
        //停止震动
        VibratorUtil.cancel();
        //关闭Activity
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Snooze: re-arms the same alarm and then dismisses the current ring.
            case R.id.btn_repeat:
                //5分钟后再响
                Intent intent = new Intent(this, AlarmAlertBroadcastReciever.class);
                // The same Alarm object is passed on so the receiver gets it again when the snooze
                // fires.
                intent.putExtra("alarm", alarm);
                // With request code 0 and no update flag, an existing matching PendingIntent is
                // returned as is; intent matching ignores extras, so any earlier alarm extra stays.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                // 5 * 60 * 1000 = 300000 ms, which is five minutes from now in wall-clock time;
                // RTC_WAKEUP wakes the device if it is asleep.
                long nextTime = System.currentTimeMillis() + 5 * 60 * 1000;
                am.set(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);

                // stopClock closes this screen, but the scheduled broadcast outlives it.
                stopClock();
                break;


        }
    }

    /**
     * 初始化闹钟操作区
     */
    private void initClockBtn() {
        mBtnRepeat.setOnClickListener(this);
    }

    /**
     * 获取传过来的intent
     */
    private void initIntent() {
        //获取传递过来的数据
        alarm = (Alarm) getIntent().getSerializableExtra("alarm");
        // Without an alarm extra, isSound keeps its default of false.
        if (alarm != null)
            isSound = alarm.getVibrate();

    }



    /**
     * 获取实时天气
     */
    private void initWeatherSimple() {
        //读取存储好的数据
        SharedPreferences sp = getSharedPreferences("alert_info", Context.MODE_PRIVATE);

        // The "--" defaults are shown when nothing has been stored yet; the empty defaults for
        // icons, temperatures, level and PM feed the emptiness checks further down.
        String city = sp.getString("alert_city", "--");
        String weather_icon_day = sp.getString("alert_weather_icon_day", "");
        String weather_icon_night = sp.getString("alert_weather_icon_night", "");

        String weather_day = sp.getString("alert_weather_day", "--");
        String weather_night = sp.getString("alert_weather_night", "--");

        String night_temp = sp.getString("alert_night_temp", "");
        String day_temp = sp.getString("alert_day_temp", "");

        String level = sp.getString("alert_level", "");
        String aqi = sp.getString("alert_pm", "");

        //当前时间
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);

        String sHour, sMin;

        // Pads to two digits, so 7:05 is shown as "07:05".
        if (hour < 10) {
            sHour = "0" + hour;
        } else {
            sHour = String.valueOf(hour);
        }

        if (min < 10) {
            sMin = "0" + min;
        } else {
            sMin = String.valueOf(min);
        }


        mRingTime.setText(sHour + ":" + sMin);//获取当前实时时间
        // Calendar.MONTH counts from 0, hence the +1.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;//月
        int day = Calendar.getInstance().get(Calendar.DATE);//日
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);//星期

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting one gives getWeek's 0 to 6
        // range, so a Wednesday (4) becomes 3.
        String time = new StringBuilder().append(month).append("月")
                .append(day).append("日").append(" ")
                .append(getWeek(week - 1)).toString();


        mRingDetail.setText(time);

        //判断是否联网
        if (DeviceUtil.isNetworkConnected(this)) {
            String weather = "";
            String tempSpeech = "";

            // City, weather text and speech are filled only when online; offline, only sound or
            // vibration starts.
            mRingCity.setText(city);

            Calendar c = Calendar.getInstance();
            // Taken separately from hour and used only to choose the spoken greeting below.
            int mHour = c.get(Calendar.HOUR_OF_DAY);

            //18:00之后显示的是夜间的天气
            if (hour < 18 && hour >= 6) {
                // The day icon and text apply from 6:00 through 17:59; an hour of 18 or 5, for
                // example, takes the night values.
                mRingIcon.setImageResource(DeviceUtil.getWeatherIcon(weather_icon_day));
                weather = weather_day;
            } else {
                mRingIcon.setImageResource(DeviceUtil.getWeatherIcon(weather_icon_night));
                weather = weather_night;
            }

            //温度
            // Nothing kept yet (as with the PM value below) counts as equal.
            int order = TextUtils.isEmpty(day_temp) || TextUtils.isEmpty(night_temp)
                    ? 0 : Integer.compare(Integer.parseInt(day_temp), Integer.parseInt(night_temp));
            // Day 28 and night 20 give order > 0 and append "20-28℃"; equal or missing values
            // append only the day temperature.
            if (order == 0) {
                weather += day_temp + "℃";
                tempSpeech = "温度" + day_temp + "摄氏度";
            } else if (order > 0) {
                weather += night_temp + "-" + day_temp + "℃";
                tempSpeech = "温度" + night_temp + "到" + day_temp + "摄氏度";
            } else {
                weather += day_temp + "-" + night_temp + "℃";
                tempSpeech = "温度" + day_temp + "到" + night_temp + "摄氏度";
            }


            String speech = "";
            // Identical day and night conditions are spoken once; otherwise the two are joined
            // with the word for "turning to".
            if (weather_day.compareTo(weather_night) == 0) {
                speech = weather_day + "";
            } else {
                speech = weather_day + "转" + weather_night;
            }


            // The greeting buckets are hours 6 to 9, 10 to 12 and 13 to 18; every other hour (19
            // to 23 and 0 to 5) also switches the forecast to tonight through tomorrow daytime.
            if (mHour > 5 && mHour <= 9) {
                speech = "早上好,朗风为您播报，" + city + ",今天白天到夜间," + speech + "," + tempSpeech + ",空气质量,";
            } else if (mHour > 9 && mHour <= 12) {
                speech = "上午好,朗风为您播报，" + city + ",今天白天到夜间," + speech + "," + tempSpeech + ",空气质量,";
            } else if (mHour > 12 && mHour <= 18) {
                speech = "下午好,朗风为您播报，" + city + ",今天白天到夜间," + speech + "," + tempSpeech + ",空气质量,";
            } else {
                speech = "晚上好,朗风为您播报，" + city + ",今天夜间到明天白天," + speech + "," + tempSpeech + ",空气质量,";
            }


            //PM值
            int aqiValue = TextUtils.isEmpty(aqi)
                    ? 0 : Integer.parseInt(aqi);

            //分级：优（0～50） 良（51～100） 轻度污染（101～150）中度污染（151～200）重度污染（201～300）严重污染（大于300）
            if (aqiValue == 0) {
                // An empty or zero PM value is spoken as "none available". A value of 120, for
                // example, lands in the 101 to 150 band and adds the advice to turn on a purifier.
                speech += "暂无";
            } else if (aqiValue > 0 && aqiValue <= 50) {
                speech += "优";
            } else if (aqiValue > 50 && aqiValue <= 100) {
                speech += "良";
            } else if (aqiValue > 100 && aqiValue <= 150) {
                speech += "轻度污染,请开启净化器";
            } else if (aqiValue > 150 && aqiValue <= 200) {
                speech += "中度污染,请开启净化器";
            } else if (aqiValue > 200 && aqiValue <= 300) {
                speech += "重度污染,请全程开启净化器";
            } else {
                speech += "严重污染,请全程开启净化器";
            }


            // Easy plays either the tone or speech, Medium only vibrates, and any other difficulty
            // vibrates and also plays; the check compares the toString of the difficulty, so the
            // names must match exactly.
            if (alarm.getDifficulty().toString().equals("Easy")) {
                if (isSound) {
                    //响铃
                    if (alarm.getMusic() == null || alarm.getMusic().equals("empty")) {
                        // A missing music setting or the literal "empty" falls back to the bundled
                        // raw tone; otherwise the stored string is parsed as a Uri.
                        mp = MediaPlayer.create(this, R.raw.ka);
                        mp.setLooping(true);
                        mp.start();
                    } else {
                        mp = MediaPlayer.create(this, Uri.parse(alarm.getMusic()));
                        mp.setLooping(true);
                        mp.start();
                    }

                } else {
                    //语音播放
                    if (!TextUtils.isEmpty(weather)) {
                        // Speech and the looping default tone start together, so stopClock has to
                        // stop both.
                        new XFutils(this, false).speaking(speech);
                        mp = MediaPlayer.create(this, R.raw.ka);
                        mp.setLooping(true);
                        mp.start();
                    }
                }

            } else if (alarm.getDifficulty().toString().equals("Medium")) {
                // The repeat flag is true, and in this class only VibratorUtil.cancel in stopClock
                // stops the vibration.
                VibratorUtil.Vibrate(this, new long[]{1000, 3000}, true);
            } else {

                VibratorUtil.Vibrate(this, new long[]{1000, 3000}, true);
                if (isSound) {
                    if (alarm.getMusic() == null || alarm.getMusic().equals("empty")) {
                        mp = MediaPlayer.create(this, R.raw.ka);
                        mp.setLooping(true);
                        mp.start();
                    } else {
                        mp = MediaPlayer.create(this, Uri.parse(alarm.getMusic()));
                        mp.setLooping(true);
                        mp.start();
                    }
                } else {

                    //播放声音
                    if (!TextUtils.isEmpty(weather)) {
                        new XFutils(this, false).speaking(speech);
                        mp = MediaPlayer.create(this, R.raw.ka);
                        mp.setLooping(true);
                        mp.start();
                    }
                }
            }

            // The texts are set after playback starts; level and aqi are shown as stored, which
            // may be empty.
            mRingWeather.setText(weather);
            mRingPmLevel.setText(level);
            mRingPm.setText(aqi);

        } else {

            // Offline, Easy plays the chosen music without checking isSound, and the remaining
            // difficulties always use the bundled tone and ignore the chosen music.
            if (alarm.getDifficulty().toString().equals("Easy")) {
                if (alarm.getMusic() == null || alarm.getMusic().equals("empty")) {
                    mp = MediaPlayer.create(this, R.raw.ka);
                    mp.setLooping(true);
                    mp.start();
                } else {
                    mp = MediaPlayer.create(this, Uri.parse(alarm.getMusic()));
                    mp.setLooping(true);
                    mp.start();
                }

            } else if (alarm.getDifficulty().toString().equals("Medium")) {
                VibratorUtil.Vibrate(this, new long[]{1000, 3000}, true);

            } else {

                VibratorUtil.Vibrate(this, new long[]{1000, 3000}, true);
                mp = MediaPlayer.create(this, R.raw.ka);
                mp.setLooping(true);
                mp.start();
            }


        }


    }

    private void initToolbar() {
        //设置Toolbar的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Layout params come from DeviceUtil only on Lollipop and later; older versions keep
            // the layout's own size.
            mToolbar.setLayoutParams(DeviceUtil.getParams(this));
        }

        mToolbar.setTitle("闹钟");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon dismisses the alarm instead of only leaving the screen.
                stopClock();
            }
        });
    }

    /**
     * 获取星期
     */
    private String getWeek(int i) {
        // Maps 0 to Sunday and 1 to 6 to Monday through Saturday; any other value gives "--".
        String s = "";

        switch (i) {
            case 1:
                s = "星期一";
                break;
            case 2:
                s = "星期二";
                break;
            case 3:
                s = "星期三";
                break;
            case 4:
                s = "星期四";
                break;
            case 5:
                s = "星期五";
                break;
            case 6:
                s = "星期六";
                break;
            case 0:
                s = "星期日";
                break;
            default:
                s = "--";
                break;
        }
        return s;
    }

}
