/*
 * onCreateView inflates and binds the views and applies the chart's fixed style, and onViewCreated
 * then loads the data for the first time. initData reads the saved city, asks
 * mUserPresenter.dayCompareChart for seven days and subscribes. onNext either shows the empty
 * button or builds the chart through setData, colouring each point with getColorWithPm. Every
 * subscriber goes into one CompositeSubscription that onStop clears, so a reply that arrives after
 * stop is dropped before it reaches the views that onDestroyView unbinds.
 */
package cn.fennoto.weather.features.air;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.DayCompareBean;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Line chart of the indoor PM2.5 intake (pm25InWork) of the last seven days, from the day
 * comparison of the last located city. With no data, chart_layout is hidden and btn_empty shows;
 * tapping it asks again.
 */
public class IndoorFragment extends BaseFragment {

    @Bind(R.id.chart_day)
    LineChart chartDay;
    @Bind(R.id.btn_empty)
    View mBtnEmpty;
    @Bind(R.id.chart_layout)
    View mChartLayout;

    /**
     * Holds the subscriber of each initData call; clear unsubscribes all of them but leaves the
     * composite usable, so a later tap can add a new one.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indoor, container, false);
        ButterKnife.bind(this, view);
        // The style is set once here, so each setData call only supplies data and labels.
        initChartDay();
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here, after ButterKnife has bound the views in onCreateView.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        subscription.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {
        // The city of the last location fix, with a trailing 市 removed as the air manager does.
        SharedPreferences preferences = getActivity().getSharedPreferences("get_location", Context.MODE_PRIVATE);
        String city = preferences.getString("get_city", "");
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        Subscriber<List<DayCompareBean.ContentBean>> indoor = new Subscriber<List<DayCompareBean.ContentBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
                // A failed request shows the empty button instead of leaving an old chart on
                // screen.
                showEmpty(true);
            }

            @Override
            public void onNext(List<DayCompareBean.ContentBean> contentBeanList) {
                // A null or empty list is handled the same as an error.
                if (contentBeanList == null || contentBeanList.isEmpty()) {
                    showEmpty(true);
                } else {
                    showEmpty(false);
                    setData(contentBeanList);
                }
            }
        };
        // Added before subscribing so that onStop can cancel a reply that is still in flight.
        subscription.add(indoor);
        // The day count goes to the presenter as the string "7".
        mUserPresenter.dayCompareChart(city, "7").subscribe(indoor);
    }

    private void showEmpty(boolean isEmpty) {
        mBtnEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The two views are set opposite to each other, so exactly one of them shows.
        mChartLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void initChartDay() {
        chartDay.setDescription(null);
        chartDay.getLegend().setEnabled(false);
        chartDay.setScaleEnabled(false);
        chartDay.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartDay.getXAxis().setAxisLineColor(ContextCompat.getColor(getContext(), R.color.white_translucent));
        chartDay.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        chartDay.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        chartDay.getAxisRight().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        chartDay.setDoubleTapToZoomEnabled(false);
        chartDay.getAxisLeft().setStartAtZero(true);
        chartDay.getAxisRight().setStartAtZero(true);
        chartDay.setPinchZoom(false);
    }

    /**
     * Same colour bands as the outdoor chart: (0,35) api_y, [35,75) api_l, [75,115) bad_1,
     * [115,150) bad_2, [150,250) bad_3, 250 and up bad_4.
     */
    private int getColorWithPm(double pm) {
        int colorResourceId = R.color.api_y;
        // For example, 80 falls in [75,115) and gives api_bad_1; any value below 35, including 0,
        // keeps api_y.
        if (pm >= 35 && pm < 75) {
            colorResourceId = R.color.api_l;
        } else if (pm >= 75 && pm < 115) {
            colorResourceId = R.color.api_bad_1;
        } else if (pm >= 115 && pm < 150) {
            colorResourceId = R.color.api_bad_2;
        } else if (pm >= 150 && pm < 250) {
            colorResourceId = R.color.api_bad_3;
        } else if (pm >= 250) {
            colorResourceId = R.color.api_bad_4;
        }
        return colorResourceId;
    }

    /**
     * One point per day in list order; the x labels are the days' dates (milliseconds) as "MM/dd".
     */
    private void setData(List<DayCompareBean.ContentBean> days) {
        List<String> xVals = new ArrayList<>();
        List<Entry> dataList = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            // pm25InWork and date arrive as strings; a value that cannot be parsed throws
            // NumberFormatException here.
            float pm = Float.parseFloat(days.get(i).getPm25InWork());
            // x is the list index, which is why the labels are kept in xVals in the same order.
            dataList.add(new Entry(i, pm));
            // Each circle gets the colour of its own value, while the line keeps a single colour.
            colors.add(ContextCompat.getColor(getContext(), getColorWithPm(pm)));
            xVals.add(DeviceUtil.getMonthDate(DeviceUtil.getDateFromMillis(Long.parseLong(days.get(i).getDate()))));
        }
        LineDataSet set = new LineDataSet(dataList, "label");
        set.setCircleColors(colors);
        set.setCircleRadius(5f);
        set.setValueTextSize(10f);
        set.setColor(ContextCompat.getColor(getContext(), R.color.line_blue));
        set.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
        set.setDrawValues(true);
        chartDay.setData(new LineData(set));
        // With at most six points the label count is set to one less than the number of points,
        // e.g. 5 days give setLabelCount(4); with 7 days the default count is left.
        if (dataList.size() <= 6) {
            chartDay.getXAxis().setLabelCount(dataList.size() - 1);
        }
        // Six x units are visible at once, so 7 days (x 0 to 6) fit exactly, and a longer list
        // scrolls.
        chartDay.setVisibleXRangeMaximum(6);
        // The formatter receives xVals, the "MM/dd" dates in the same order as the entries.
        chartDay.getXAxis().setValueFormatter(new cn.fennoto.weather.features.airmanager.XFormatter(xVals));
        chartDay.invalidate();
    }
}
