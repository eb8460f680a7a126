/*
 * Shows a week of indoor and outdoor PM2.5 intake as a line chart, and lets the user pick a device
 * brand and turn a switch on or off for each of four places: indoor, office, car and outdoor.
 * onCreate starts two subscriptions: the brand list fills a picker dialog, and the saved user
 * settings fill the brand texts and switches, attach the switch listeners and then request the
 * weekly comparison. Every chart request follows the same path: clearChartData empties the shared
 * lists, each onNext item goes through addInWork and addTouch, and onCompleted draws the chart,
 * then the totals, the difference and the smoke figure, in a fixed order. Slots 0 to 3 stand for
 * indoor, office, car and outdoor in brandId, sparseBooleanArray and the dialog handler alike.
 */
package cn.fennoto.weather.features.airmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DayCompareBean;
import cn.fennoto.weather.model.bean.DeviceBrandBean;
import cn.fennoto.weather.model.bean.Pm25ContactSearchBean;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * 空气管理页面
 */
public class AirManagerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;                   //标题栏
    @Bind(R.id.img_right)
    ImageView mImgRight;                //设备配置按钮
    @Bind(R.id.chart_inhalation)
    LineChart mChartInhalation;         //一周室内外吸入量LineChart
    @Bind(R.id.check_bussine)
    SwitchCompat mCheckBussine;         //办公室开关
    @Bind(R.id.check_car)
    SwitchCompat mCheckCar;             //车内开关
    @Bind(R.id.txt_out)
    TextView mTxtOut;                   //室外品牌描述
    @Bind(R.id.check_out)
    SwitchCompat mCheckOut;             //室外开关
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.txt_house)
    TextView txtHouse;                  //室内品牌描述
    @Bind(R.id.check_house)
    SwitchCompat checkHouse;            //室内开关
    @Bind(R.id.txt_bussine)
    TextView txtBussine;                //办公室品牌描述
    @Bind(R.id.txt_car)
    TextView txtCar;                    //车内品牌描述
    @Bind(R.id.textview_all_work_in)
    TextView textviewAllWorkIn;         //一周室内累计吸入量
    @Bind(R.id.textview_all_touch)
    TextView textviewAllTouch;          //一周室外累计吸入量
    @Bind(R.id.relativelayout_chart)
    RelativeLayout relativelayoutChart;
    @Bind(R.id.textview_declare)
    TextView textviewDeclare;
    @Bind(R.id.textView_smoke)
    TextView textViewSmoke;             //电子烟表述

    private boolean first = true;
    /**
     * Holds the id of the brand text that was tapped last; the shared dialog reads it to choose
     * the slot and text view for the picked brand. The initial 0 matches no case in the dialog
     * handler.
     */
    private int buttonId = 0;                                    //标记哪个按钮按下
    /**
     * Indexed by slot (0 indoor, 1 office, 2 car, 3 outdoor); contactInsertBrand fills it from
     * deviceBrandList when a brand is picked.
     */
    private String[] brandId = new String[4];                    //server返回的设备Id
    private String city, district;                              //由上个界面传过来的city,district
    /**
     * Running sums of daily values, declared as int, so each += of a parsed double is truncated
     * back to a whole number (10 + 2.7 gives 12). showDeclare and restoreChart zero them after
     * use, so they hold a total only while a response is being collected.
     */
    private int allPmWorkIn,declare;                                  //一周室内总计
    private int allPmTouch;                                      //一周室外总计
    /**
     * addInWork adds one date label per in-work point, so a label's position equals the x value of
     * the matching Entry; XFormatter uses that position to find the label.
     */
    private List<String> xVals = new ArrayList<>();              //XLabel 日期
    private List<String> yVals = new ArrayList<>();              //YLabel pm
    private List<Entry> pmInWorkList = new ArrayList<>();        //InWork集合
    private List<Entry> pmTouchList = new ArrayList<>();         //Touch集合
    /**
     * brandTitle and deviceBrandList are appended in the same onNext, so the dialog's which index
     * selects the same brand in both.
     */
    private List<String> brandTitle = new ArrayList<>();         //init Dialog 集合
    private List<DeviceBrandBean.ContentBean> deviceBrandList;   //Dialog数据集
    private List<Integer> workInColorList = new ArrayList<>();   //InWork 圆点颜色
    private List<Integer> touchColorList  = new ArrayList<>();   //Touch 圆点颜色
    private AlertDialog.Builder deviceBrandDialog;               //init deviceBrand dialog
    /**
     * Created anew in showBrandSwitch. onCheckedChanged writes into it, so the switch listeners
     * must not run before it exists; loadContactSearch ensures this by attaching them only in
     * onCompleted.
     */
    private SparseBooleanArray sparseBooleanArray;               //开关状态


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_manager);
        ButterKnife.bind(this);

        initToolbar();                      //初始化标题栏
        initChartInhalation();              //初始化图表
        // city is read by the weekly, insert and report requests, and all of those start only
        // after this call.
        initIntent();                       //获取Intent数据城市
        loadDeviceBrand();                  //初始化设备品牌
        loadContactSearch();                //加载开关情况
        // loadDeviceBrand and loadContactSearch both call hideLoading when they end, so whichever
        // finishes first hides the indicator.
        showLoading();                      //加载数据显示
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance: initIntent is not called again, so the stored city is
        // kept and only the chart lists and figures are rebuilt.
        reStartChart();
    }

    private void reStartChart() {
        Subscriber<List<DayCompareBean.ContentBean>> subscriber = new Subscriber<List<DayCompareBean.ContentBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(List<DayCompareBean.ContentBean> contentBeanList) {
                restoreChart(contentBeanList);
            }
        };
        // Requests seven days of data for the stored city as one list, which is passed whole to
        // restoreChart.
        mUserPresenter.dayCompareChart(city, "7").subscribe(subscriber);
    }

    /**
     * Rebuilds the chart lists from a complete list, one Entry per item with x equal to its
     * position (0, 1, 2, ...). It computes the difference and smoke figures inline rather than
     * through showDeclare and showSmoke.
     */
    private void restoreChart(List<DayCompareBean.ContentBean> contentBeanList) {
        workInColorList.clear();
        xVals.clear();
        pmInWorkList.clear();
        pmTouchList.clear();
        allPmWorkIn=0;
        allPmTouch=0;
        int i=0;
        for (DayCompareBean.ContentBean contentBean : contentBeanList) {
            workInColorList.add(getResources().getColor(getColorWithPm(Double.parseDouble(contentBean.getPm25InWork()))));
            allPmWorkIn += Double.parseDouble(contentBean.getPm25InWork());
            allPmTouch += Double.parseDouble(contentBean.getPm25Touch());
            long date = Long.parseLong(contentBean.getDate());
            Date dateFromMillis = DeviceUtil.getDateFromMillis(date);
            final String monthDate = DeviceUtil.getMonthDate(dateFromMillis);
            xVals.add(monthDate);
            pmTouchList.add(new Entry(i, Float.parseFloat(contentBean.getPm25Touch())));
            pmInWorkList.add(new Entry(i, Float.parseFloat(contentBean.getPm25InWork())));
            i++;
        }
        mChartInhalation.invalidate();
        declare = allPmTouch - allPmWorkIn;
        textviewDeclare.setText(declare+"μg");
        // declare/7 is integer division, so the daily average is truncated before it is scaled.
        // For example, a touch total of 350 and an in-work total of 210 give declare 140; 140/7 is
        // 20, and 20 × 1.103 is 22.06.
        double PM =  (declare/7) * 1.103;
        // The pattern has no fraction digits, so the value is rounded to a whole number with
        // DecimalFormat's default half-even rounding; 22.06 is shown as 22根.
        DecimalFormat df = new DecimalFormat("######0");
        textViewSmoke.setText(df.format(PM)+"根");
        allPmWorkIn = 0;
        allPmTouch = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes every subscriber that was added to compositeSubscription, so their
        // callbacks stop reaching this activity's views after it is destroyed.
        compositeSubscription.clear();
    }

    /**
     * 一周对比数据
     */
    private void loadDayCompare() {
        Subscriber<DayCompareBean.ContentBean> subscriber = new Subscriber<DayCompareBean.ContentBean>() {
            @Override
            public void onCompleted() {
                // Drawing starts only after all items have arrived. The order matters: showDeclare
                // zeroes the totals that showAllWorkIn and showAllTouch print, and showSmoke reads
                // the declare value that showDeclare sets.
                showChatData();
                showAllWorkIn();
                showAllTouch();
                showDeclare();
                showSmoke();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(AirManagerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                // When the weekly data fails to load, the chart area no longer opens the report
                // screen.
                relativelayoutChart.setClickable(false);
            }

            @Override
            public void onNext(DayCompareBean.ContentBean dayCompareBean) {
                addInWork(dayCompareBean);
                addTouch(dayCompareBean);
            }
        };
        mUserPresenter.dayCompaer(city,"7",district).subscribe(subscriber);
    }

    private void showDeclare() {
        // Outdoor total minus indoor total; the result is negative when the indoor total is
        // larger.
        declare = allPmTouch - allPmWorkIn;
        textviewDeclare.setText(declare+"μg");
        // Resetting here readies the totals for the next request, because clearChartData empties
        // only the lists.
        allPmTouch = 0; allPmWorkIn = 0;
    }

    private void showAllTouch() {
        textviewAllTouch.setText(String.valueOf(allPmTouch));
    }

    private void showAllWorkIn() {
        textviewAllWorkIn.setText(String.valueOf(allPmWorkIn));
    }


    /**
     * The point colour is chosen from the exact value, but the Entry stores the value cast to
     * long, so 35.8 is plotted as 35. The total is truncated to int as it is added.
     */
    private void addTouch(DayCompareBean.ContentBean dayCompareBean) {
        touchColorList.add(getResources().getColor(getColorWithPm(Double.parseDouble(dayCompareBean.getPm25Touch()))));
        allPmTouch += Double.parseDouble(dayCompareBean.getPm25Touch());
        // Both branches give x equal to the list size before the add, so touch points are numbered
        // 0, 1, 2, ... in arrival order and line up with the in-work points added in the same
        // onNext.
        if (pmTouchList.isEmpty())
            pmTouchList.add(new Entry(0, (long) Double.parseDouble(dayCompareBean.getPm25Touch())));
        else
            pmTouchList.add(new Entry(pmTouchList.size(), (long) Double.parseDouble(dayCompareBean.getPm25Touch())));
    }

    /**
     * 加载开关信息Listener
     */
    private void initCheckListener() {
        // All four switches share this activity as their listener, and onCheckedChanged tells them
        // apart by id.
        checkHouse.setOnCheckedChangeListener(this);
        mCheckBussine.setOnCheckedChangeListener(this);
        mCheckCar.setOnCheckedChangeListener(this);
        mCheckOut.setOnCheckedChangeListener(this);
    }

    /**
     * 清除开关the Switch's Listener
     */
    private void clearCheckListener() {
        // With no listener attached, setChecked only changes the switch and starts no insert
        // request.
        checkHouse.setOnCheckedChangeListener(null);
        mCheckBussine.setOnCheckedChangeListener(null);
        mCheckCar.setOnCheckedChangeListener(null);
        mCheckOut.setOnCheckedChangeListener(null);
    }

    /**
     * 加载用户开关信息借口
     */
    private void loadContactSearch() {
        Subscriber<Pm25ContactSearchBean.ContentBean> subscriber = new Subscriber<Pm25ContactSearchBean.ContentBean>() {
            @Override
            public void onCompleted() {
                // Listeners are attached only now, after showBrandSwitch has set the saved states,
                // so loading those states is not sent back as user changes. The weekly data is
                // requested only once the settings have arrived.
                hideLoading();              //隐藏加载动画
                initCheckListener();        //重新加载switch的listener
                loadDayCompare();           //加载一周对比数据
            }

            @Override
            public void onError(Throwable e) {
                // On error the switches stay without listeners and the weekly chart is never
                // requested.
                DeviceUtil.Log("contact search =" + e.toString());
                hideLoading();
                Toast.makeText(AirManagerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Pm25ContactSearchBean.ContentBean contentBean) {
                showBrandData(contentBean);     //加载品牌名称
                showBrandSwitch(contentBean);   //加载开关信息
            }
        };
        compositeSubscription.add(subscriber);
        mUserPresenter.contactSearch().subscribe(subscriber);
    }

    /**
     * 加载开关信息
     *
     * @param contentBean data
     */
    private void showBrandSwitch(Pm25ContactSearchBean.ContentBean contentBean) {
        sparseBooleanArray = new SparseBooleanArray();
        // Only the exact string "1" counts as on; any other value turns the switch off.
        boolean check = contentBean.getWork_home_open().equals("1");
        checkHouse.setChecked(check);
        sparseBooleanArray.put(0, check);
        check = contentBean.getWork_office_open().equals("1");
        mCheckBussine.setChecked(check);
        sparseBooleanArray.put(1, check);
        check = contentBean.getWork_car_open().equals("1");
        mCheckCar.setChecked(check);
        sparseBooleanArray.put(2, check);
        check = contentBean.getWork_outside_open().equals("1");
        mCheckOut.setChecked(check);
        sparseBooleanArray.put(3, check);
    }

    /**
     * 加载所需控件数据：品牌名称
     *
     * @param contentBean data
     */
    private void showBrandData(Pm25ContactSearchBean.ContentBean contentBean) {
        txtHouse.setText(contentBean.getHome_brand());
        txtBussine.setText(contentBean.getOffice_brand());
        txtCar.setText(contentBean.getCar_brand());
        mTxtOut.setText(contentBean.getOutside_brand());
    }

    /**
     * 获取Intent数据 在上一页面传送过来包含city,district
     */
    private void initIntent() {
        Intent intent = getIntent();
        city = intent.getStringExtra("cn.fennoto.weatherTO_AIR_MANAGE_CITY");
        district = intent.getStringExtra("cn.fennoto.weatherto_air_manage_districtcn");
        // A trailing 市 is removed from city, so the requests receive the bare name.
        if (city.substring(city.length() - 1).equals("市"))
            city = city.substring(0, city.length() - 1);
    }

    /**
     * 初始化设备品牌alertDialog
     */
    private void initDialog() {
        // The builder is created once, and its items are copied from brandTitle at this moment. It
        // exists only after the brand list has completed, so before then, or if that request
        // failed, tapping a brand text does nothing.
        if (deviceBrandDialog == null) {
            deviceBrandDialog = new AlertDialog.Builder(this);
            deviceBrandDialog.setTitle("请选择设备");

            deviceBrandDialog.setItems(brandTitle.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chart lists are emptied before the new request, so the response's points
                    // start again at x = 0.
                    clearChartData();                               //清除ChartData的数据 not set null only reset
                    // buttonId, set in onClick just before show(), selects the slot. which indexes
                    // brandTitle for the text shown here and deviceBrandList inside
                    // contactInsertBrand.
                    switch (buttonId) {
                        case R.id.txt_house:                        //室内的设备品牌
                            txtHouse.setText(brandTitle.get(which));
                            contactInsertBrand(0, which);     //加载用户设备品牌
                            break;
                        case R.id.txt_bussine:                      //办公室的设备品牌
                            txtBussine.setText(brandTitle.get(which));
                            contactInsertBrand(1, which);
                            break;

                        case R.id.txt_car:                          //车内的设备品牌
                            txtCar.setText(brandTitle.get(which));
                            contactInsertBrand(2, which);
                            break;

                        case R.id.txt_out:                          //室外的设备品牌
                            mTxtOut.setText(brandTitle.get(which));
                            contactInsertBrand(3, which);
                            break;
                    }
                }
            });
            deviceBrandDialog.create();
        }
    }

    /**
     * 加载设备品牌
     */
    private void loadDeviceBrand() {
        deviceBrandList = new ArrayList<>();
        Subscriber<DeviceBrandBean.ContentBean> subscr = new Subscriber<DeviceBrandBean.ContentBean>() {
            @Override
            public void onCompleted() {
                // The dialog is built only after every brand has arrived; onError skips this, so
                // the dialog stays null.
                initDialog();
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(DeviceBrandBean.ContentBean contentBean) {
                brandTitle.add(contentBean.getTitle());
                deviceBrandList.add(contentBean);
            }
        };
        compositeSubscription.add(subscr);
        mUserPresenter.deviceBrand().subscribe(subscr);
    }

    /**
     * 初始化Chart
     * <p>
     * LineChart
     */
    private void initChartInhalation() {
        // Touch, pinch zoom and double-tap zoom are all turned off, so the chart only displays
        // data. Both Y axes start at zero.
        mChartInhalation.setDescription(null);
        mChartInhalation.setNoDataText("暂无数据");
        mChartInhalation.getLegend().setEnabled(false);                                     //设置不显示legend
        mChartInhalation.setTouchEnabled(false);                                            //设置不接受触摸
        mChartInhalation.getAxisLeft().setTextColor(getResources().getColor(R.color.white));  //设置左侧Label颜色
        mChartInhalation.getAxisRight().setTextColor(getResources().getColor(R.color.white));//设置右侧Label颜色
        mChartInhalation.getAxisLeft().setStartAtZero(true);
        mChartInhalation.getAxisRight().setStartAtZero(true);
        mChartInhalation.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);             //设置X轴在图形下方
        mChartInhalation.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_translucent));//设置X轴线颜色
        mChartInhalation.getXAxis().setTextColor(getResources().getColor(R.color.white)); //设置X坐标字体颜色
        mChartInhalation.getAxisLeft().setEnabled(true);
        mChartInhalation.getAxisRight().setEnabled(true);
        mChartInhalation.setDoubleTapToZoomEnabled(false);
        mChartInhalation.setPinchZoom(false);
        mChartInhalation.invalidate();
    }


    /**
     * 初始化标题栏Toolbar
     */
    private void initToolbar() {
        // On Lollipop and later the toolbar takes its layout params from DeviceUtil.getParams;
        // older versions keep the params from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mToolbar.setLayoutParams(DeviceUtil.getParams(this));
        mToolbar.setTitle("空气管理");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.mipmap.btn_exit);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置右侧设备配置按钮
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.mipmap.device_set);
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirManagerActivity.this, LifeScenesActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.txt_house, R.id.txt_bussine, R.id.txt_car, R.id.txt_out, R.id.relativelayout_chart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_chart:
                Intent intent = new Intent(this, AirReportActivity.class);
                intent.putExtra("cn.fennoto.weatherTO_AIR_REPORT_CITY", city);
                startActivity(intent);
                break;
            case R.id.txt_house:
                buttonId = R.id.txt_house;
                if (deviceBrandDialog != null)
                    deviceBrandDialog.show();
                break;

            case R.id.txt_bussine:
                buttonId = R.id.txt_bussine;
                if (deviceBrandDialog != null)
                    deviceBrandDialog.show();
                break;

            case R.id.txt_car:
                buttonId = R.id.txt_car;
                if (deviceBrandDialog != null)
                    deviceBrandDialog.show();
                break;

            case R.id.txt_out:
                buttonId = R.id.txt_out;
                if (deviceBrandDialog != null)
                    deviceBrandDialog.show();
                break;
        }
    }

    /**
     * 更改用户设备品牌
     *
     * @param slot  int 修改按钮的位置
     * @param which int 选中的item
     */
    private void contactInsertBrand(int slot, final int which) {
        // Stores the picked brand's id in this slot; the request that follows is built from the
        // four brand texts on screen, one of which the dialog handler has just set.
        brandId[slot] = deviceBrandList.get(which).getId();            //获取id
        loadContactInsertBrand();

    }

    private void loadContactInsertBrand() {
        clearChartData();
        Subscriber<DayCompareBean.ContentBean> subscriber = new Subscriber<DayCompareBean.ContentBean>() {
            @Override
            public void onCompleted() {
                showChatData();
                showAllWorkIn();
                showAllTouch();
                showDeclare();
                showSmoke();
            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log("contactInsertBrand = " + e.toString());
            }

            @Override
            public void onNext(DayCompareBean.ContentBean dayCompareBean) {
                addInWork(dayCompareBean);
                addTouch(dayCompareBean);
            }
        };
        compositeSubscription.add(subscriber);
        // Sends the current brand text of every slot, not only the changed one, together with the
        // city. The response fills the chart lists item by item, just as in loadDayCompare.
        mUserPresenter.contactInsertBrand(txtHouse.getText().toString(), txtBussine.getText().toString(),
                txtCar.getText().toString(), mTxtOut.getText().toString(), city).subscribe(subscriber);
    }

    private void showSmoke() {
        // Uses declare as last set by showDeclare, with the same integer division and rounding
        // shown in restoreChart.
        double PM =  (declare/7) * 1.103;
        DecimalFormat df = new DecimalFormat("######0");
        textViewSmoke.setText(df.format(PM)+"根");
    }

    /**
     * 显示图表数据
     */
    private void showChatData() {
        //in work list
        LineDataSet inWorkDataSet = new LineDataSet(pmInWorkList, null);
        // Each point takes its colour by position from workInColorList. The in-work line is white
        // and the touch line is line_blue.
        inWorkDataSet.setCircleColors(workInColorList);
        inWorkDataSet.setCircleRadius(5);
        inWorkDataSet.setColor(getResources().getColor(R.color.white));
        inWorkDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.white));
        inWorkDataSet.setValueTextSize(10);
        //touch list
        LineDataSet touchDataSet = new LineDataSet(pmTouchList, null);
        touchDataSet.setCircleColors(touchColorList);
        touchDataSet.setCircleRadius(5);
        touchDataSet.setColor(getResources().getColor(R.color.line_blue));
        touchDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.white));
        touchDataSet.setValueTextSize(10);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(inWorkDataSet);
        dataSets.add(touchDataSet);
        LineData dataList = new LineData(dataSets);
        // Axis labels come from xVals, which addInWork fills in step with the in-work entries.
        mChartInhalation.getXAxis().setValueFormatter(new XFormatter(xVals));
        mChartInhalation.setData(dataList);//加入数据源
        mChartInhalation.invalidate();      //刷新图表
    }

    /**
     * InWork list 添加数据
     *
     * @param dayCompareBean data
     */
    private void addInWork(DayCompareBean.ContentBean dayCompareBean) {
        // The colour is chosen from the unrounded value and the Entry stores it as a float; only
        // the total is truncated to int.
        workInColorList.add(getResources().getColor(getColorWithPm(Double.parseDouble(dayCompareBean.getPm25InWork()))));
        allPmWorkIn += Double.parseDouble(dayCompareBean.getPm25InWork());
        long date = Long.parseLong(dayCompareBean.getDate());
        Date dateFromMillis = DeviceUtil.getDateFromMillis(date);
        final String monthDate = DeviceUtil.getMonthDate(dateFromMillis);
        xVals.add(monthDate);
        if (pmInWorkList.isEmpty())
            pmInWorkList.add(new Entry(0, (float) Double.parseDouble(dayCompareBean.getPm25InWork())));
        else
            pmInWorkList.add(new Entry(pmInWorkList.size(), (float) Double.parseDouble(dayCompareBean.getPm25InWork())));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Records the new state in its slot, then sends all four states, so any switch change
        // reloads the whole chart.
        switch (buttonView.getId()) {
            case R.id.check_house:
                sparseBooleanArray.put(0, isChecked);
                break;

            case R.id.check_bussine:
                sparseBooleanArray.put(1, isChecked);
                break;

            case R.id.check_car:
                sparseBooleanArray.put(2, isChecked);
                break;

            case R.id.check_out:
                sparseBooleanArray.put(3, isChecked);
                break;
        }
        loadContactInsertSwitch();
    }

    /**
     * 切换开关,显示chart数据
     */
    private void loadContactInsertSwitch() {
        clearChartData();
        Subscriber<DayCompareBean.ContentBean> subscriber = new Subscriber<DayCompareBean.ContentBean>() {
            @Override
            public void onCompleted() {
                showChatData();
                showAllWorkIn();
                showAllTouch();
                showDeclare();
                showSmoke();
            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(DayCompareBean.ContentBean dayCompareBean) {
                addInWork(dayCompareBean);
                addTouch(dayCompareBean);
            }
        };
        compositeSubscription.add(subscriber);
        // The request carries all four slot states and the city; its items fill the chart lists as
        // in the other chart requests.
        mUserPresenter.contactInsertSwitch(sparseBooleanArray, city).subscribe(subscriber);
    }


    /**
     * Maps a value to one of six colour resources by band: (0, 600), [600, 1275), [1275, 1955),
     * [1955, 2550), [2550, 4250), and 4250 or more. For example, 700 gives api_l. Zero, negative
     * values and NaN fall to the final else and get api_y, like the lowest band. Touch values are
     * mapped the same way.
     */
    private int getColorWithPm(double pm25InWork) {
        if (pm25InWork > 0 && pm25InWork < 600)
            return R.color.api_y;
        else if (pm25InWork >= 600 && pm25InWork < 1275)
            return R.color.api_l;
        else if (pm25InWork >= 1275 && pm25InWork < 1955)
            return R.color.api_bad_1;
        else if (pm25InWork >= 1955 && pm25InWork < 2550)
            return R.color.api_bad_2;
        else if (pm25InWork >= 2550 && pm25InWork < 4250)
            return R.color.api_bad_3;
        else if (pm25InWork >= 4250)
            return R.color.api_bad_4;
        else
            return R.color.api_y;
    }

    /**
     * Empties the five shared chart lists in place and leaves the totals alone. The lists are
     * created with their fields and never reassigned, so the null checks never fail, and the
     * isEmpty checks only skip clearing a list that is already empty.
     */
    private void clearChartData() {
        if (xVals != null && !xVals.isEmpty())
            xVals.clear();
        if (pmInWorkList != null && !pmInWorkList.isEmpty())
            pmInWorkList.clear();
        if (pmTouchList != null && !pmTouchList.isEmpty())
            pmTouchList.clear();
        if (workInColorList != null && !workInColorList.isEmpty())
            workInColorList.clear();
        if (touchColorList != null && !touchColorList.isEmpty())
            touchColorList.clear();
    }

}
