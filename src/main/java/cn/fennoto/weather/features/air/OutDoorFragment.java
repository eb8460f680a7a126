/*
 * Shows outdoor PM2.5 readings as a line chart. onCreateView inflates the layout, binds the chart
 * and styles it; onViewCreated then creates a subscriber and subscribes it to the presenter's
 * outdoor stream. Each reply that has content goes to setData. setData keeps only days that have a
 * PM2.5 value, plots them at consecutive x positions with dots colored by pollution band, and
 * installs an XFormatter over the same kept days, so labels line up with points. The subscriber is
 * tracked in a CompositeSubscription that onStop clears, and onDestroyView releases the view
 * binding.
 */
package cn.fennoto.weather.features.air;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.OutDoorBean;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class OutDoorFragment extends BaseFragment {


    @Bind(R.id.chart_day)
    LineChart chartDay;
    Subscriber<OutDoorBean> outdoor;

    /**
     * Holds the request subscriber so onStop can cancel it; clear keeps the composite usable for
     * later adds, unlike unsubscribe.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indoor, container, false);
        ButterKnife.bind(this, view);

        // Styling needs the bound chart, so it comes after the bind call.
        initChartDay();


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only once the view exists, because a reply writes straight into
        // chartDay.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        subscription.clear();
    }

    private void initData() {

        outdoor = new Subscriber<OutDoorBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(OutDoorBean outDoorBean) {
                // A reply without content is ignored, leaving whatever the chart already shows.
                if (outDoorBean.getContent() != null){
                    setData(outDoorBean.getContent().getDay());
                }
            }
        };
        subscription.add(outdoor);
        mUserPresenter.outDoor().subscribe(outdoor);
    }

    private void initChartDay() {
        chartDay.setDescription(null);
        chartDay.getLegend().setEnabled(false);
        chartDay.setScaleEnabled(false);
        chartDay.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartDay.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_translucent));
        chartDay.getXAxis().setTextColor(getResources().getColor(R.color.white));
        chartDay.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        chartDay.getAxisRight().setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        chartDay.setDoubleTapToZoomEnabled(false);
        chartDay.getAxisLeft().setStartAtZero(true);
        chartDay.getAxisRight().setStartAtZero(true);
        chartDay.setPinchZoom(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Maps a PM2.5 value to a color resource by band: under 35 gives api_y, 35 up to 75 gives
     * api_l, and later cuts fall at 115, 150 and 250. For example, 80 lands in the 75–115 band and
     * gets api_bad_1. Zero, negative values and NaN match no band and keep the default api_y.
     */
    private int getColorWithPm(double pm) {
        int colorResourceId = R.color.api_y;
        if (pm > 0 && pm < 35) {
            colorResourceId = R.color.api_y;
        } else if (pm >= 35 && pm < 75) {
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

    public void setData(List<OutDoorBean.ContentBean.DayBean> day) {
        // Next x position; it only advances for kept days, so a point's x equals its index in
        // xVals.
        int chushi = 0;
        List<OutDoorBean.ContentBean.DayBean> xVals = new ArrayList<>();
        List<Entry> dataList = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < day.size(); i++) {
            // A day with an empty PM2.5 string is skipped entirely and adds neither a point, a
            // color nor a label. A non-numeric string makes parseDouble throw.
            if (!TextUtils.isEmpty(day.get(i).getPm25())) {
                xVals.add(day.get(i));
                // Example: values "40", "", "90" give points (0, 40) and (1, 90), and xVals holds
                // the first and third day.
                dataList.add(new Entry(chushi++, (float) Double.parseDouble(day.get(i).getPm25())));
                colors.add(getResources().getColor(getColorWithPm(Double.parseDouble(day.get(i).getPm25()))));
            }
        }
        LineDataSet set = new LineDataSet(dataList, "label");
        // The colors were added in the same order as the points, so each circle gets its own band
        // color.
        set.setCircleColors(colors);
        set.setCircleRadius(5f);
        set.setValueTextSize(10f);
        set.setColor(getResources().getColor(R.color.line_blue));
        set.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
        set.setDrawValues(true);
        set.setValues(dataList);
        LineData lineData = new LineData(set);

        chartDay.setData(lineData);
        // With six or fewer points, the label count is set one below the point count; for example,
        // 4 points request 3 labels.
        if (dataList.size() <= 6) {
            chartDay.getXAxis().setLabelCount(dataList.size() - 1);
        }
        // Limits the view to six x units at a time, whatever the number of points.
        chartDay.setVisibleXRangeMaximum(6);
        // The formatter indexes xVals by x value, which is valid because x runs 0 to n-1 in the
        // same order.
        chartDay.getXAxis().setValueFormatter(new XFormatter(xVals));
        chartDay.invalidate();
    }
}
