/*
 * Shows one period of a city's PM2.5 report: two line series with per-point colors, their totals,
 * a derived figure, and a level and brand suggestion. The day count and city arrive through
 * setArguments. Once the view exists, loadDayCompare requests per-day data through mUserPresenter,
 * and each item appends a label, two chart points and two colors to parallel lists. When that
 * stream completes, the chart is built and the totals shown, and a second request asks for a
 * suggestion using the last item's touch value. Both subscriptions are kept in
 * compositeSubscription.
 */
package cn.fennoto.weather.features.airmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.AirBrandSuggestionBean;
import cn.fennoto.weather.model.bean.DayCompareBean;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class AirReportFragment extends BaseFragment {

    @Bind(R.id.textview_all_work_in)
    TextView textviewAllWorkIn;
    @Bind(R.id.textview_all_touch)
    TextView textviewAllTouch;
    @Bind(R.id.textView_smoke)
    TextView textViewSmoke;
    @Bind(R.id.textView_first)
    TextView textViewFirst;
    @Bind(R.id.textView_second)
    TextView textViewSecond;
    @Bind(R.id.textView_time)
    TextView textViewTime;
    @Bind(R.id.chart_pm)
    LineChart chartPm;

    /**
     * Running sums of the two PM series. They grow in onNext and are reset to zero right after
     * they are displayed.
     */
    double allPmWorkIn;
    double allPmTouch;
    /**
     * Touch total minus work-in total. It is set in onCompleted and then rescaled in place by
     * showSmoke.
     */
    double declare;
    int days;
    String city;
    /**
     * Touch value of the latest item, sent with the suggestion request; null if no item ever
     * arrived.
     */
    private String pm;
    /**
     * Parallel lists: the i-th item from the data stream supplies the i-th axis label, the i-th
     * point of each series and the i-th circle color of each series.
     */
    private List<String> xVals = new ArrayList<String>();
    private List<Entry> pmInWorkList = new ArrayList<Entry>();
    private List<Entry> pmTouchList = new ArrayList<Entry>();
    private List<Integer> workInColorList = new ArrayList<>();
    private List<Integer> touchColorList = new ArrayList<>();

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.days = args.getInt(AirReportActivity.DAYS);
        this.city = args.getString(AirReportActivity.CITY);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_air_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Styling is applied before loading starts, so the later data step only has to set the
        // data.
        initChartInhalation();

        loadDayCompare();

        // Only 7, 30 and 365 fill the period label, with the week, month or year word. Any other
        // count leaves textViewTime as the layout defines it.
        switch (days) {
            case 7:
                textViewTime.setText(String.format(getResources().getString(R.string.air_report_time), "周"));
                break;
            case 30:
                textViewTime.setText(String.format(getResources().getString(R.string.air_report_time), "月"));
                break;
            case 365:
                textViewTime.setText(String.format(getResources().getString(R.string.air_report_time), "年"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their callbacks stop once the page is gone; a page
        // stopped while loading still fills in when it is shown again.
        compositeSubscription.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        ButterKnife.unbind(this);
    }

    private void initChartInhalation() {

        chartPm.setDescription(null);
        chartPm.getLegend().setEnabled(false);

        chartPm.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartPm.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_translucent));
        chartPm.getXAxis().setTextColor(getResources().getColor(R.color.white));
        // Both y-axes start at zero, so the two series share one baseline.
        chartPm.getAxisLeft().setStartAtZero(true);
        chartPm.getAxisRight().setStartAtZero(true);
        chartPm.getAxisLeft().setTextColor(getResources().getColor(R.color.white));
        chartPm.getAxisRight().setTextColor(getResources().getColor(R.color.white));

        // Zooming is turned off, so the visible width is set only by setVisibleXRangeMaximum in
        // showChatData.
        chartPm.setScaleEnabled(false);
    }

    /**
     * Collects the whole stream before drawing: onNext only accumulates, and all display happens
     * in onCompleted. On error only a log line is written, so the views keep their layout text and
     * no suggestion request is made.
     */
    private void loadDayCompare() {
        Subscriber<DayCompareBean.ContentBean> subscriber = new Subscriber<DayCompareBean.ContentBean>() {
            @Override
            public void onCompleted() {

                // Computed first because showAllWorkIn and showAllTouch zero both totals. For
                // example, touch 700 and work-in 280 give 420.
                declare = allPmTouch - allPmWorkIn;
                showChatData();
                showAllWorkIn();
                showAllTouch();
                showSmoke();
            }

            @Override
            public void onError(Throwable e) {
                DeviceUtil.Log(e.toString());
            }

            @Override
            public void onNext(DayCompareBean.ContentBean contentBean) {
                addInWork(contentBean);
                addTouch(contentBean);
                // Overwritten on each item, so the suggestion uses the last one.
                pm = contentBean.getPm25Touch();
            }
        };
        compositeSubscription.add(subscriber);
        mUserPresenter.dayCompaer(city, String.valueOf(days), "").subscribe(subscriber);
    }

    private void showSmoke() {
        // Takes the per-day average of the difference, scales it by 1.103 and shows it with no
        // decimals. For example, 420 over 7 days is 60, times 1.103 is 66.18, shown as 66.
        declare = declare / days * 1.103;
        DecimalFormat df = new DecimalFormat("######0");
        textViewSmoke.setText(df.format(declare));
    }

    private void addTouch(DayCompareBean.ContentBean contentBean) {
        // Each value string goes through Double.parseDouble, so a null or non-numeric value throws
        // inside onNext.
        touchColorList.add(getResources().getColor(getColorWithPm(Double.parseDouble(contentBean.getPm25Touch()))));
        allPmTouch += Double.parseDouble(contentBean.getPm25Touch());
        if (pmTouchList.isEmpty()) {
            // The x index is the list's size before adding, so both branches give 0, 1, 2 and so
            // on. The y value is truncated toward zero, e.g. "35.9" becomes 35.
            pmTouchList.add(new Entry(0, (long) Double.parseDouble(contentBean.getPm25Touch())));
        } else {
            pmTouchList.add(new Entry(pmTouchList.size(), (long) Double.parseDouble(contentBean.getPm25Touch())));
        }
    }

    private void addInWork(DayCompareBean.ContentBean contentBean) {
        workInColorList.add(getResources().getColor(getColorWithPm(Double.parseDouble(contentBean.getPm25InWork()))));
        allPmWorkIn += Double.parseDouble(contentBean.getPm25InWork());

        // The date text is parsed as a long and handed to DeviceUtil.getDateFromMillis; a
        // non-numeric date throws here.
        long time = Long.parseLong(contentBean.getDate());
        Date date = DeviceUtil.getDateFromMillis(time);
        String label;
        if (days == 365) {
            label = DeviceUtil.getMonthDate(date);
        } else {
            label = DeviceUtil.getMonthDate(date);
        }
        xVals.add(label);

        if (pmInWorkList.isEmpty()) {
            pmInWorkList.add(new Entry(0, (long) Double.parseDouble(contentBean.getPm25InWork())));
        } else {
            pmInWorkList.add(new Entry(pmInWorkList.size(), (long) Double.parseDouble(contentBean.getPm25InWork())));
        }

    }

    private void showChatData() {

        // The work-in series line is white and the touch series line is line_blue. Each point's
        // circle takes the color that getColorWithPm picked for its value.
        MyDataSet pmInWorkSet = new MyDataSet(pmInWorkList, "inwork");
        pmInWorkSet.setCircleColors(workInColorList);
        pmInWorkSet.setCircleRadius(5f);
        pmInWorkSet.setColor(getResources().getColor(R.color.white));
        pmInWorkSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
        pmInWorkSet.setValueTextSize(10f);

        MyDataSet pmTouchSet = new MyDataSet(pmTouchList, "touch");
        pmTouchSet.setCircleColors(touchColorList);
        pmTouchSet.setCircleRadius(5f);
        pmTouchSet.setColor(getResources().getColor(R.color.line_blue));
        pmTouchSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
        pmTouchSet.setValueTextSize(10f);

        // A reply whose return code is "0000" fills both lines with the level and the brand. Any
        // other code, or an error, fills both with the word for none.
        Subscriber<AirBrandSuggestionBean> suggestionBeanSubscriber = new Subscriber<AirBrandSuggestionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.wtf("air_brand_suggest", e);

                textViewFirst.setText(String.format(getResources().getString(R.string.air_report_first), "无"));
                textViewSecond.setText(String.format(getResources().getString(R.string.air_report_second), "无"));

            }

            @Override
            public void onNext(AirBrandSuggestionBean airBrandSuggestionBean) {

                if (airBrandSuggestionBean.getReturnNo().equals("0000")) {
                    textViewFirst.setText(String.format(getResources().getString(R.string.air_report_first), airBrandSuggestionBean.getContent().getPm_level()));
                    textViewSecond.setText(String.format(getResources().getString(R.string.air_report_second), airBrandSuggestionBean.getContent().getBrand_name()));
                } else {
                    textViewFirst.setText(String.format(getResources().getString(R.string.air_report_first), "无"));
                    textViewSecond.setText(String.format(getResources().getString(R.string.air_report_second), "无"));
                }
            }
        };
        compositeSubscription.add(suggestionBeanSubscriber);
        // Sent with the last item's touch value. The chart below is set without waiting for this
        // reply.
        mUserPresenter.airBrandSuggestion(pm).subscribe(suggestionBeanSubscriber);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(pmInWorkSet);
        lineDataSets.add(pmTouchSet);

        LineData lineData = new LineData(lineDataSets);
        // The formatter gets xVals, the labels gathered in addInWork, one per x index.
        chartPm.getXAxis().setValueFormatter(new XFormatter(xVals));
        chartPm.setData(lineData);
        // At most six x units fit on screen, e.g. points 0 to 6. The 30- and 365-day periods show
        // only part of their range at a time.
        chartPm.setVisibleXRangeMaximum(6f);
        chartPm.invalidate();
    }

    private void showAllTouch() {
        // Shows the sum as a double string, e.g. 280.0, then resets it so a later load starts from
        // zero.
        textviewAllTouch.setText(String.valueOf(allPmTouch));
        allPmTouch = 0;
    }

    private void showAllWorkIn() {
        textviewAllWorkIn.setText(String.valueOf(allPmWorkIn));
        allPmWorkIn = 0;
    }

    /**
     * Maps a PM value to a color resource id by band. The bands are: below 600, 600 to under 1275,
     * 1275 to under 1955, 1955 to under 2550, 2550 to under 4250, and 4250 and up. For example,
     * 1300 gives api_bad_1. Values of 0 or less, and NaN, match no band and keep api_y.
     */
    private int getColorWithPm(double pm) {

        int color = R.color.api_y;
        if (pm > 0 && pm < 600) {
            color = R.color.api_y;
        } else if (pm >= 600 && pm < 1275) {
            color = R.color.api_l;
        } else if (pm >= 1275 && pm < 1955) {
            color = R.color.api_bad_1;
        } else if (pm >= 1955 && pm < 2550) {
            color = R.color.api_bad_2;
        } else if (pm >= 2550 && pm < 4250) {
            color = R.color.api_bad_3;
        } else if (pm >= 4250) {
            color = R.color.api_bad_4;
        }
        return color;
    }

    private int getColor(int color) {
        return getResources().getColor(color);
    }
}
