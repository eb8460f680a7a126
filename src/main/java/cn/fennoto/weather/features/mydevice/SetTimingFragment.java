package cn.fennoto.weather.features.mydevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.widgets.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom timer tab of the timing screen: an open time and a close time, each picked on the
 * same hour and minute wheels. The open and close rows choose which of the two the wheels edit
 * (the line under the row marks it). The set button ends the hosting activity with RESULT_OK and
 * the two times as "HH:mm" under "cn.fennoto.weatherset_timing_open" and
 * "cn.fennoto.weatherset_timing_close".
 */
public class SetTimingFragment extends BaseFragment {

    @Bind(R.id.set_timing_hour)
    LoopView setTimingHour;
    @Bind(R.id.set_timing_minute)
    LoopView setTimingMinute;
    @Bind(R.id.timing_open_line)
    View timingOpenLine;
    @Bind(R.id.timing_open)
    LinearLayout timingOpen;
    @Bind(R.id.timing_close_line)
    View timingCloseLine;
    @Bind(R.id.timing_close)
    LinearLayout timingClose;
    @Bind(R.id.set_timing_btn)
    Button setTimingBtn;

    /**
     * Whether the wheels show the open time (true) or the close time (false).
     */
    boolean isOpen = true;
    int openHour, openMinute, closeHour, closeMinute;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_timing, container, false);
        ButterKnife.bind(this, view);
        initWheel();
        select(true);
        return view;
    }

    private void initWheel() {
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        setTimingHour.setItems(hourList);
        setTimingMinute.setItems(minuteList);
        int pd = DeviceUtil.dip2px(getActivity(), 30.0);
        setTimingHour.setViewPadding(pd, pd, pd, pd);
        setTimingMinute.setViewPadding(pd, pd, pd, pd);
    }

    /**
     * Keeps what the wheels show for the time being edited, then puts the chosen time on them.
     */
    private void select(boolean open) {
        keepWheel();
        isOpen = open;
        timingOpenLine.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        timingCloseLine.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        setTimingHour.setInitPosition(open ? openHour : closeHour);
        setTimingMinute.setInitPosition(open ? openMinute : closeMinute);
    }

    private void keepWheel() {
        if (isOpen) {
            openHour = setTimingHour.getSelectedItem();
            openMinute = setTimingMinute.getSelectedItem();
        } else {
            closeHour = setTimingHour.getSelectedItem();
            closeMinute = setTimingMinute.getSelectedItem();
        }
    }

    @OnClick({R.id.timing_open, R.id.timing_close, R.id.set_timing_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timing_open:
                select(true);
                break;
            case R.id.timing_close:
                select(false);
                break;
            case R.id.set_timing_btn:
                keepWheel();
                Intent intent = new Intent();
                intent.putExtra("cn.fennoto.weatherset_timing_open", String.format("%02d:%02d", openHour, openMinute));
                intent.putExtra("cn.fennoto.weatherset_timing_close", String.format("%02d:%02d", closeHour, closeMinute));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
