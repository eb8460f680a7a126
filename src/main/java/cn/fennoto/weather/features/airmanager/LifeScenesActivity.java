/*
 * Lets the user split a working day and a holiday into hours spent at home, at the office, in a
 * car, outside and elsewhere, then saves the split. onCreate binds the views, builds the toolbar
 * and the hour-picker dialog, and then requests the stored split. When the reply arrives, it fills
 * the labels, the two five-slot arrays and the save map. A tap on an editable label sets type,
 * fills the picker with the allowed hours and opens the dialog. Commit writes the picked value
 * into the label, the array and the map, and recomputes the "other" slot as whatever remains of
 * 24. The toolbar's right text sends the map to the server.
 */
package cn.fennoto.weather.features.airmanager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.Pm25ContactSearchBean;
import cn.fennoto.weather.widgets.wheelview.LoopView;
import cn.fennoto.weather.widgets.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class LifeScenesActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.txt_right)
    TextView mTxtRight;
    @Bind(R.id.txt_work_house_time)
    TextView mTxtWorkHouseTime;
    @Bind(R.id.txt_work_bussine_time)
    TextView mTxtWorkBussineTime;
    @Bind(R.id.txt_work_car_time)
    TextView mTxtWorkCarTime;
    @Bind(R.id.txt_work_out_time)
    TextView mTxtWorkOutTime;
    @Bind(R.id.txt_work_else_time)
    TextView mTxtWorkElseTime;
    @Bind(R.id.txt_week_house_time)
    TextView mTxtWeekHouseTime;
    @Bind(R.id.txt_week_bussine_time)
    TextView mTxtWeekBussineTime;
    @Bind(R.id.txt_week_car_time)
    TextView mTxtWeekCarTime;
    @Bind(R.id.txt_week_out_time)
    TextView mTxtWeekOutTime;
    @Bind(R.id.txt_week_else_time)
    TextView mTxtWeekElseTime;
    /**
     * Built once in initDialog and reused for every label. Each tap only refills its hour list and
     * reshows it.
     */
    private AlertDialog dialog;
    /**
     * The hour wheel. onClick refills its items, and the commit handler reads its selection as the
     * hour count.
     */
    private LoopView clockHour;
    /**
     * hourList backs the hour wheel and is rebuilt on every label tap. unitList holds the single
     * unit label shown beside it.
     */
    private List<String> hourList, unitList;
    /**
     * Written by the wheel's selection listener and reset to 0 whenever the dialog opens.
     */
    private int hour;
    /**
     * Map sent on save. Keys 0-4 are working-day home, office, car, outside and other; keys 5-9
     * are the same five for holidays. It starts empty until the first search result arrives.
     */
    private SparseIntArray sparseIntArray = new SparseIntArray();
    /**
     * Which label opened the dialog: 1 to 4 are working-day home, office, car and outside, and 5
     * to 8 are the same for holidays. It is set by onClick and read by the commit handler.
     */
    private int type;
    private String city;
    /**
     * Working-day hours in slots 0 home, 1 office, 2 car, 3 outside and 4 other. Slot 4 is kept as
     * 24 minus the first four, so the five always add up to 24.
     */
    private int[] work = {0, 0, 0, 0, 24};
    /**
     * Holiday hours, laid out and kept the same way as work.
     */
    private int[] week = {0, 0, 0, 0, 24};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_scenes);
        // Binding has to come first, because initToolbar and the reply handlers use the bound
        // fields.
        ButterKnife.bind(this);
        initToolbar();
        // initDialog must run before any label can be tapped, because onClick uses hourList and
        // clockHour, which it creates.
        initDialog();
        initIntent();
        loadContactSearch();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending requests once the screen is no longer visible, so their callbacks stop
        // touching the views.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    private void initIntent() {
        // Stores the city passed by the launching screen under this extra key. It is null if the
        // extra is absent.
        city = getIntent().getStringExtra("cn.fennoto.weatherTO_LIFE_CYCLE_CITY");
    }

    /**
     * 联系人查询
     */

    private void loadContactSearch() {
        // Handles the reply to the stored-split request. A single ContentBean carries every slot
        // as a decimal string.
        Subscriber<Pm25ContactSearchBean.ContentBean> subscriber = new Subscriber<Pm25ContactSearchBean.ContentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Pm25ContactSearchBean.ContentBean contentBean) {
                // The map and labels are filled from the raw fields. Each field goes through
                // Integer.parseInt, which throws NumberFormatException if it is not a plain
                // integer.
                addDataInArray(contentBean);
                showTimeData(contentBean);
                work[0] = Integer.parseInt(contentBean.getWork_home());
                work[1] = Integer.parseInt(contentBean.getWork_office());
                work[2] = Integer.parseInt(contentBean.getWork_car());
                work[3] = Integer.parseInt(contentBean.getWork_outside());
                // The arrays take "other" as the remainder, not the server's other field. For
                // example, home 8, office 9, car 1 and outside 2 give work[4] = 24-8-9-1-2 = 4.
                // Later pickers are bounded by this remainder.
                work[4] = 24 - work[0] - work[1] - work[2] - work[3];
                week[0] = Integer.parseInt(contentBean.getHoliday_home());
                week[1] = Integer.parseInt(contentBean.getHoliday_office());
                week[2] = Integer.parseInt(contentBean.getHoliday_car());
                week[3] = Integer.parseInt(contentBean.getHoliday_outside());
                week[4] = 24 - week[0] - week[1] - week[2] - week[3];
            }
        };
        compositeSubscription.add(subscriber);
        mUserPresenter.contactSearch().subscribe(subscriber);
    }

    /**
     * Replaces the map instead of updating it, so an earlier reply's values do not linger. Keys 4
     * and 9 take the server's other fields as sent, unlike the arrays, which derive them.
     */
    private void addDataInArray(Pm25ContactSearchBean.ContentBean contentBean) {
        sparseIntArray = new SparseIntArray();
        int work_house = Integer.parseInt(contentBean.getWork_home());
        sparseIntArray.put(0, work_house);
        int work_office = Integer.parseInt(contentBean.getWork_office());
        sparseIntArray.put(1, work_office);
        int work_car = Integer.parseInt(contentBean.getWork_car());
        sparseIntArray.put(2, work_car);
        int work_outside = Integer.parseInt(contentBean.getWork_outside());
        sparseIntArray.put(3, work_outside);
        int work_other = Integer.parseInt(contentBean.getWork_other());
        sparseIntArray.put(4, work_other);
        int week_house = Integer.parseInt(contentBean.getHoliday_home());
        sparseIntArray.put(5, week_house);
        int week_office = Integer.parseInt(contentBean.getHoliday_office());
        sparseIntArray.put(6, week_office);
        int week_car = Integer.parseInt(contentBean.getHoliday_car());
        sparseIntArray.put(7, week_car);
        int week_out = Integer.parseInt(contentBean.getHoliday_outside());
        sparseIntArray.put(8, week_out);
        int week_other = Integer.parseInt(contentBean.getHoliday_other());
        sparseIntArray.put(9, week_other);

    }

    /**
     * Shows the reply's strings unchanged, so the labels display exactly what the server sent.
     */
    private void showTimeData(Pm25ContactSearchBean.ContentBean contentBean) {
        mTxtWorkHouseTime.setText(contentBean.getWork_home());
        mTxtWorkBussineTime.setText(contentBean.getWork_office());
        mTxtWorkCarTime.setText(contentBean.getWork_car());
        mTxtWorkOutTime.setText(contentBean.getWork_outside());
        mTxtWorkElseTime.setText(contentBean.getWork_other());
        mTxtWeekHouseTime.setText(contentBean.getHoliday_home());
        mTxtWeekBussineTime.setText(contentBean.getHoliday_office());
        mTxtWeekCarTime.setText(contentBean.getHoliday_car());
        mTxtWeekOutTime.setText(contentBean.getHoliday_outside());
        mTxtWeekElseTime.setText(contentBean.getHoliday_other());

    }


    /**
     * Builds the picker dialog once: an hour wheel, a unit wheel and cancel and commit buttons.
     * The wheels start with an empty hour list that onClick fills before each show.
     */
    public void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_air_time, null);
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        clockHour = (LoopView) view.findViewById(R.id.clock_hour);
        LoopView clockType = (LoopView) view.findViewById(R.id.clock_type);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnCommit = (Button) view.findViewById(R.id.btn_commit);
        // The 30dp padding is converted to pixels for this screen's density, so the wheels look
        // the same on every device.
        int padding = DeviceUtil.dip2px(this, 30);
        hourList = new ArrayList<>();
        unitList = new ArrayList<>();
        clockHour.setViewPadding(padding, padding, padding, padding);
        clockType.setViewPadding(padding, padding, padding, padding);
        // The unit wheel has just this one entry and serves as a label. Turning off looping on
        // both wheels keeps their lists from wrapping around.
        unitList.add("时");
        clockType.setNotLoop();
        clockHour.setNotLoop();
        clockHour.setItems(hourList);
        clockHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Entries are zero-padded strings, so parsing turns "07" back into 7.
                hour = Integer.parseInt(hourList.get(index));
            }
        });

        clockType.setItems(unitList);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch writes the wheel's value into its label, its array slot and its map
                // key, then refreshes "other". Because hourList holds 0, 1, 2, … in order, the
                // position picked equals the hours shown.
                if (type == 1) {
                    mTxtWorkHouseTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    work[0] = clockHour.getSelectedItem();
                    // Recomputes the remainder from the first four slots. With work = {8,9,1,2,4}
                    // and home changed to 10, time = 24-10-9-1-2 = 2. The picker's upper bound
                    // keeps this from going below 0.
                    int time = 24;
                    for (int i = 0; i < work.length - 1; i++) {
                        time -= work[i];
                    }
                    work[4] = time;
                    // The map gets both the edited slot and the new remainder, so a save sends a
                    // consistent split.
                    sparseIntArray.put(0, clockHour.getSelectedItem());
                    sparseIntArray.put(4, time);
                    mTxtWorkElseTime.setText(String.valueOf(time));
                } else if (type == 2) {
                    mTxtWorkBussineTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    work[1] = clockHour.getSelectedItem();
                    int time = 24;
                    for (int i = 0; i < work.length - 1; i++) {
                        time -= work[i];
                    }
                    work[4] = time;
                    sparseIntArray.put(1, clockHour.getSelectedItem());
                    sparseIntArray.put(4, time);
                    mTxtWorkElseTime.setText(String.valueOf(time));
                } else if (type == 3) {
                    mTxtWorkCarTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    work[2] = clockHour.getSelectedItem();
                    int time = 24;
                    for (int i = 0; i < work.length - 1; i++) {
                        time -= work[i];
                    }
                    work[4] = time;
                    sparseIntArray.put(2, clockHour.getSelectedItem());
                    sparseIntArray.put(4, time);
                    mTxtWorkElseTime.setText(String.valueOf(time));
                } else if (type == 4) {
                    mTxtWorkOutTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    work[3] = clockHour.getSelectedItem();
                    int time = 24;
                    for (int i = 0; i < work.length - 1; i++) {
                        time -= work[i];
                    }
                    work[4] = time;
                    sparseIntArray.put(3, clockHour.getSelectedItem());
                    sparseIntArray.put(4, time);
                    mTxtWorkElseTime.setText(String.valueOf(time));
                } else if (type == 5) {
                    mTxtWeekHouseTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    week[0] = clockHour.getSelectedItem();
                    int time =24;
                    for (int i = 0; i < week.length-1; i++) {
                        time -= week[i];
                    }
                    week[4] = time;
                    sparseIntArray.put(5, clockHour.getSelectedItem());
                    // Holiday slots use keys 5 to 8, and their remainder goes to key 9, not to key
                    // 4.
                    sparseIntArray.put(9, time);
                    mTxtWeekElseTime.setText(String.valueOf(time));
                } else if (type == 6) {
                    mTxtWeekBussineTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    week[1] = clockHour.getSelectedItem();
                    int time =24;
                    for (int i = 0; i < week.length-1; i++) {
                        time -= week[i];
                    }
                    week[4] = time;
                    sparseIntArray.put(6, clockHour.getSelectedItem());
                    sparseIntArray.put(9, time);
                    mTxtWeekElseTime.setText(String.valueOf(time));
                } else if (type == 7) {
                    mTxtWeekCarTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    week[2] = clockHour.getSelectedItem();
                    int time =24;
                    for (int i = 0; i < week.length-1; i++) {
                        time -= week[i];
                    }
                    week[4] = time;
                    sparseIntArray.put(7, clockHour.getSelectedItem());
                    sparseIntArray.put(9, time);
                    mTxtWeekElseTime.setText(String.valueOf(time));
                } else if (type == 8) {
                    mTxtWeekOutTime.setText(String.valueOf(clockHour.getSelectedItem()));
                    week[3] = clockHour.getSelectedItem();
                    int time =24;
                    for (int i = 0; i < week.length-1; i++) {
                        time -= week[i];
                    }
                    week[4] = time;
                    sparseIntArray.put(8, clockHour.getSelectedItem());
                    sparseIntArray.put(9, time);
                    mTxtWeekElseTime.setText(String.valueOf(time));
                }
                // Closes the dialog on every path, including a type with no branch. In that case
                // nothing changes.
                dialog.dismiss();
            }
        });
    }


    /**
     * 初始化表头
     */
    private void initToolbar() {
        // The custom layout params apply only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setLayoutParams(DeviceUtil.getParams(this));
        }
        mToolbar.setTitle("生活场景");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTxtRight.setVisibility(View.VISIBLE);
        mTxtRight.setText("完成");
        // The right-hand text is the save action. Each tap sends the current map again.
        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContactInsert();
            }
        });

    }

    /**
     * 插入联系人时间
     */

    private void loadContactInsert() {
        // Handles the save reply. onNext toasts the message the server returns, onError logs the
        // error, and onCompleted opens AirManagerActivity on top of this screen.
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Intent intent = new Intent(LifeScenesActivity.this, AirManagerActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(String string) {
                DeviceUtil.MyToast(LifeScenesActivity.this, string);
            }
        };
        compositeSubscription.add(subscriber);
        // Sends the whole ten-key map, not just the changed slots.
        mUserPresenter.contactInsertHour(sparseIntArray).subscribe(subscriber);
    }


    /**
     * Covers the eight editable labels. The two "other" labels are left out because they are
     * derived.
     */
    @OnClick({R.id.txt_work_house_time, R.id.txt_work_bussine_time, R.id.txt_work_car_time, R.id.txt_work_out_time, R.id.txt_week_house_time, R.id.txt_week_bussine_time, R.id.txt_week_car_time, R.id.txt_week_out_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_work_house_time:
                type = 1;
                hourList.clear();
                // The wheel offers 0 up to this slot's current hours plus the remainder, the most
                // the slot can take without pushing "other" below 0. With work = {8,9,1,2,4},
                // tapping home offers 00 through 12.
                for (int i = 0; i <= (work[4] + work[0]); i++) {
                    // Values below 10 get a leading zero, for example "05", so every entry shows
                    // two digits.
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_work_bussine_time:
                type = 2;
                hourList.clear();
                for (int i = 0; i <= (work[4] + work[1]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_work_car_time:
                type = 3;
                hourList.clear();
                for (int i = 0; i <= (work[4] + work[2]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_work_out_time:
                type = 4;
                hourList.clear();
                for (int i = 0; i <= (work[4] + work[3]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_week_house_time:
                type = 5;
                hourList.clear();
                for (int i = 0; i <= (week[4] + week[0]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_week_bussine_time:
                type = 6;
                hourList.clear();
                for (int i = 0; i <= (week[4] + week[1]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_week_car_time:
                type = 7;
                hourList.clear();
                for (int i = 0; i <= (week[4] + week[2]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
            case R.id.txt_week_out_time:
                type = 8;
                hourList.clear();
                for (int i = 0; i <= (week[4] + week[3]); i++) {
                    if (i < 10) {
                        hourList.add("0" + String.valueOf(i));
                    } else {
                        hourList.add(String.valueOf(i));
                    }
                }
                clockHour.setItems(hourList);
                break;
        }
        // Each opening starts the wheel at the top entry, 00, rather than at the slot's current
        // value.
        hour = 0;
        clockHour.setInitPosition(0);
        dialog.show();
    }


}
