/*
 * Lets the user create a new alarm, or edit one passed in the launching Intent, then saves it and
 * closes. onCreate binds views, fills the hour and minute wheels, and loads either the passed
 * alarm or defaults for the current time. It then styles the toolbar. The wheels, the repeat
 * switch, the weekday checkboxes and the way, broadcast and tip dialogs then update the fields
 * hour, minute, isRepeat, way, sound, musicUrl and tips. Tapping finish copies those fields into
 * mAlarm, creates or updates it through Database, requests scheduling and finishes. setWay and
 * setSound each update a field and its label together.
 */
package cn.fennoto.weather.features.alert;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.features.clock.ClockBroadDialog;
import cn.fennoto.weather.features.clock.ClockWayDialog;
import cn.fennoto.weather.widgets.wheelview.LoopView;
import cn.fennoto.weather.widgets.wheelview.OnItemSelectedListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClockSetActivity extends BaseActivity {
    @Bind(R.id.clock_hour)
    LoopView clockHour;
    @Bind(R.id.clock_minute)
    LoopView clockMinute;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.clock_set_way)
    RelativeLayout clockSetWay;
    @Bind(R.id.clock_set_broad)
    RelativeLayout clockSetBroad;
    @Bind(R.id.clock_set_tip)
    RelativeLayout clockSetTip;
    @Bind(R.id.finish)
    TextView mFinish;
    @Bind(R.id.switch_repeat)
    SwitchCompat mSwitchRepeat;
    @Bind(R.id.text_way)
    TextView mTextWay;
    @Bind(R.id.week_layout)
    LinearLayout mWeekLayout;
    @Bind(R.id.ring_way)
    TextView mRingWay;
    @Bind(R.id.ring_tips)
    TextView mRingTips;
    ClockWayDialog clockWayDialog;
    ClockBroadDialog clockBroadDialog;
    List<String> hourList;
    List<String> minList;
    @BindColor(R.color.white)
    int white;
    /**
     * Values stored in way; onClick and setWay switch on the literals 1, 2 and 3, which must stay
     * equal to these.
     */
    private static int SOUND = 1;
    private static int VIBRATE = 2;
    private static int SOUND_VIBRATE = 3;
    /**
     * Stays at sound plus vibrate for a new alarm, since the new-alarm branch of initIntent sets
     * only the dialog, not this field.
     */
    int way = SOUND_VIBRATE;
    int id;
    /**
     * True means music was chosen rather than weather broadcast; onClick saves it through the
     * alarm's vibrate flag and initEditData reads it back the same way.
     */
    boolean sound;
    int hour;
    int minute;
    /**
     * Used only in the new-alarm branch: DAY_OF_WEEK minus 1, the index of today's weekday
     * checkbox.
     */
    int week;
    Alarm mAlarm;
    String musicUrl;
    /**
     * Starts empty, so a new alarm saved without opening the tip dialog gets an empty name.
     */
    String tips = "";
    /**
     * Mirrors the repeat switch; onClick uses it to decide whether weekdays are saved.
     */
    boolean isRepeat = true;
    AlertDialog.Builder builder;
    EditText editText;

    /**
     * Order matters here. ButterKnife.bind must run before any view or the white colour is used.
     * The dialogs must exist before initIntent calls setWay and setSound on them. initTime fills
     * the wheels before initIntent positions them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        hourList = new ArrayList<>();
        minList = new ArrayList<>();
        clockWayDialog = new ClockWayDialog(ClockSetActivity.this);
        clockBroadDialog = new ClockBroadDialog(ClockSetActivity.this);
        initTime();
        initIntent();
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket this screen for the analytics
        // service.
        MobclickAgent.onPageStart("编辑闹钟");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑闹钟");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the database each time the screen stops; onClick calls Database.init itself
        // before writing.
        Database.deactivate();
    }

    /**
     * Copies a stored alarm into the screen. The time goes into the wheels, the repeat state into
     * the switch and weekday clickability, and the name into the label. The difficulty sets way,
     * and the vibrate flag sets sound.
     */
    private void initEditData() {
        hour = mAlarm.getAlarmTime().get(Calendar.HOUR_OF_DAY);
        minute = mAlarm.getAlarmTime().get(Calendar.MINUTE);
        clockHour.setInitPosition(hour);
        clockMinute.setInitPosition(minute);
        if (mAlarm.getAlarmRepeat()) {
            mSwitchRepeat.setChecked(true);
            isRepeat = true;
        } else {
            mSwitchRepeat.setChecked(false);
            // A non-repeating alarm still shows its weekdays but makes them untappable; the
            // listener below reverses that when the switch is turned on.
            for (int i = 0; i < mWeekLayout.getChildCount(); i++) {
                mWeekLayout.getChildAt(i).setClickable(false);
            }
            isRepeat = false;
        }
        // Registered after setChecked, so loading the stored state does not fire it; the same
        // listener is also set in the new-alarm branch of initIntent.
        mSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRepeat = true;
                    for (int i = 0; i < mWeekLayout.getChildCount(); i++) {
                        mWeekLayout.getChildAt(i).setClickable(true);
                    }
                } else {
                    isRepeat = false;
                    for (int i = 0; i < mWeekLayout.getChildCount(); i++) {
                        mWeekLayout.getChildAt(i).setClickable(false);
                    }
                }
            }
        });
        mRingTips.setText(mAlarm.getAlarmName());
        tips = mAlarm.getAlarmName();
        // Difficulty maps back to way: EASY to SOUND, MEDIUM to VIBRATE, HARD to SOUND_VIBRATE,
        // the inverse of the switch in onClick. The dialog gets the same value.
        if (mAlarm.getDifficulty().equals(Alarm.Difficulty.EASY)) {
            setWay(SOUND);
            clockWayDialog.setWay(SOUND);
        } else if (mAlarm.getDifficulty().equals(Alarm.Difficulty.MEDIUM)) {
            setWay(VIBRATE);
            clockWayDialog.setWay(VIBRATE);
        } else if (mAlarm.getDifficulty().equals(Alarm.Difficulty.HARD)) {
            setWay(SOUND_VIBRATE);
            clockWayDialog.setWay(SOUND_VIBRATE);
        }
        // The checkbox index is the day's ordinal, the same index onClick uses with
        // Alarm.Day.values()[i].
        for (Alarm.Day day : mAlarm.getDays()) {
            ((CheckBox) mWeekLayout.getChildAt(day.ordinal())).setChecked(true);
        }
        // Loaded even when sound is false, so switching to music later keeps this url unless
        // onActivityResult replaces it.
        musicUrl = mAlarm.getMusic();
        if (mAlarm.getVibrate()) {
            setSound(true);
            clockBroadDialog.setSound(true);
        } else {
            clockBroadDialog.setSound(false);
            setSound(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled; any other result leaves musicUrl and
        // the labels unchanged.
        if (resultCode == 10 && requestCode == 100) {
            clockBroadDialog.setSound(true);
            mRingWay.setText("音乐");
            clockBroadDialog.dismiss();
            // With no returned Intent the url falls back to the literal "empty".
            if (data != null) {
                musicUrl = data.getStringExtra("url");
            } else {
                musicUrl = "empty";
            }
        }
    }

    /**
     * The alarm arrives as a Serializable extra under a fixed key. When present the screen edits
     * it; otherwise it starts a fresh Alarm set to the current time.
     */
    private void initIntent() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("cn.fennoto.weatherto_clock_set")) {
            Log.e("alarm", "has alarm");
            mAlarm = (Alarm) bundle.getSerializable("cn.fennoto.weatherto_clock_set");
            initEditData();
        } else {
            Log.e("alarm", "new alarm");
            mAlarm = new Alarm();
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            clockHour.setInitPosition(hour);
            minute = calendar.get(Calendar.MINUTE);
            clockMinute.setInitPosition(minute);
            // Calendar.DAY_OF_WEEK counts from 1 (SUNDAY), so on a Sunday week is 0 and only the
            // first checkbox is checked; all others are cleared.
            week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            for (int index = 0; index < mWeekLayout.getChildCount(); index++) {
                if (week == index) {
                    ((CheckBox) mWeekLayout.getChildAt(index)).setChecked(true);
                } else {
                    ((CheckBox) mWeekLayout.getChildAt(index)).setChecked(false);
                }
            }
            mSwitchRepeat.setChecked(true);
            mSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isRepeat = true;
                        for (int i = 0; i < mWeekLayout.getChildCount(); i++) {
                            mWeekLayout.getChildAt(i).setClickable(true);
                        }
                    } else {
                        isRepeat = false;
                        for (int i = 0; i < mWeekLayout.getChildCount(); i++) {
                            mWeekLayout.getChildAt(i).setClickable(false);
                        }
                    }
                }
            });
            // Only dialog state and labels are set here: way keeps its SOUND_VIBRATE default, and
            // sound stays false, matching the weather broadcast label.
            clockWayDialog.setWay(SOUND_VIBRATE);
            clockBroadDialog.setSound(false);
            mTextWay.setText("响铃及振动");
            mRingWay.setText("天气播报");

        }
    }

    /**
     * Builds a fresh dialog on each tap, prefilled with the current tips, so a cancelled edit
     * leaves tips as it was.
     */
    private void initTipDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_clock_tip, null);
        editText = (EditText) view.findViewById(R.id.edit);
        editText.setText(tips);
        builder = new AlertDialog.Builder(this);
        builder.setTitle("标签");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK overwrites tips, which onClick later saves as the alarm name.
                tips = editText.getText().toString();
                mRingTips.setText(tips);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // DeviceUtil supplies the params only on Lollipop and above; older versions keep the
            // layout's own.
            toolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        toolbar.setTitle("闹钟");
        // Uses the colour set by ButterKnife.bind, so this must run after binding.
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills both wheels with zero-padded labels, 24 hours and 60 minutes, so a wheel's index
     * equals its numeric value. Index 7 shows "07", and the listener stores 7 directly in hour or
     * minute.
     */
    private void initTime() {
        // 30 dp converted to pixels for the current screen density.
        int padding = DeviceUtil.dip2px(this, 30);
        clockHour.setViewPadding(padding, padding, padding, padding);
        clockMinute.setViewPadding(padding, padding, padding, padding);
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + String.valueOf(i));
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + String.valueOf(i));
            } else {
                minList.add(String.valueOf(i));
            }
        }
        clockHour.setItems(hourList);
        clockHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
            }
        });

        clockMinute.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                minute = index;
            }
        });
        clockMinute.setItems(minList);
    }

    @OnClick({R.id.clock_set_way, R.id.clock_set_broad, R.id.clock_set_tip, R.id.finish})
    public void onClick(View view) {
        // finish builds and stores the alarm; the other three ids only open their dialogs.
        switch (view.getId()) {
            case R.id.finish:
                mAlarm.setAlarmName(tips);
                // A repeating alarm keeps today's date with the chosen time and records the
                // checked weekdays.
                if (isRepeat) {
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    mAlarm.setAlarmTime(c);
                    // Checkbox i maps to Alarm.Day.values()[i]. Checked days are added; unchecked
                    // ones are removed only while the alarm still lists at least one day.
                    for (int i = 0; i < mWeekLayout.getChildCount(); i++) {
                        Alarm.Day thisDay = Alarm.Day.values()[i];
                        if (((CheckBox) mWeekLayout.getChildAt(i)).isChecked()) {
                            mAlarm.addDay(thisDay);
                        } else {
                            if (mAlarm.getDays().length >= 1) {
                                mAlarm.removeDay(thisDay);
                            }
                        }
                    }
                    // If no weekday is left, today's day is added. On a Wednesday DAY_OF_WEEK is
                    // 4, so values()[3] is used.
                    if (mAlarm.getDays().length == 0) {
                        Calendar calendar = Calendar.getInstance();
                        int day = calendar.get(Calendar.DAY_OF_WEEK);
                        Alarm.Day thisDay = Alarm.Day.values()[day - 1];
                        mAlarm.addDay(thisDay);
                    }

                } else {
                    // One-shot alarm: year, month and day are set to their current values, so only
                    // the time fields change and the date stays today.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, c.get(Calendar.YEAR));
                    c.set(Calendar.MONTH, c.get(Calendar.MONTH));
                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    mAlarm.setAlarmTime(c);
                }
                // Inverse of the mapping in initEditData; a way outside 1 to 3 leaves the alarm's
                // difficulty as it was.
                switch (way) {
                    case 1:
                        mAlarm.setDifficulty(Alarm.Difficulty.EASY);
                        break;
                    case 2:
                        mAlarm.setDifficulty(Alarm.Difficulty.MEDIUM);
                        break;
                    case 3:
                        mAlarm.setDifficulty(Alarm.Difficulty.HARD);
                        break;
                }
                mAlarm.setAlarmRepeat(isRepeat);
                // The vibrate flag carries the music choice. The url is stored only when sound is
                // set; otherwise the alarm keeps whatever music it had.
                if (sound) {
                    mAlarm.setVibrate(true);
                    mAlarm.setMusic(musicUrl);
                } else {
                    mAlarm.setVibrate(false);
                }
                Database.init(getApplicationContext());
                // An id below 1 marks an alarm not yet stored, so it is created; otherwise the
                // existing one is updated.
                if (mAlarm.getId() < 1) {
                    Database.create(mAlarm);
                } else {
                    Log.e("alert", "update alarm");
                    Database.update(mAlarm);
                }
                // Scheduling is requested only after the create or update call returns.
                callMathAlarmScheduleService();
                finish();
                break;
            case R.id.clock_set_way:
                clockWayDialog.show();
                break;
            case R.id.clock_set_broad:
                clockBroadDialog.show();
                break;
            case R.id.clock_set_tip:
                initTipDialog();
                break;
        }
    }

    public int getWay() {
        return way;
    }

    /**
     * Stores the mode and sets its label; a value outside 1 to 3 changes way but leaves the label
     * as it was.
     */
    public void setWay(int way) {
        this.way = way;
        switch (way) {
            case 1:
                mTextWay.setText("响铃");
                break;
            case 2:
                mTextWay.setText("振动");
                break;
            case 3:
                mTextWay.setText("响铃和振动");
                break;
        }
    }

    /**
     * Stores the choice and switches the label between the music and weather broadcast texts;
     * onClick reads sound when saving.
     */
    public void setSound(boolean sound) {
        this.sound = sound;
        if (sound) {
            mRingWay.setText("音乐");
        } else {
            mRingWay.setText("天气播报");
        }
    }
}
