package cn.fennoto.weather.features.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
 * The standard timer tab of the timing screen: picks a whole number of hours and, like
 * NormalTimingActivity, ends the hosting activity with result code 6 and the hour under
 * "cn.fennoto.weathernormal_time_to_device_detail". No device model is known here, so the wheel
 * offers the full range the device commands cover, 0 to 12.
 */
public class NormalTimingFragment extends BaseFragment {

    @Bind(R.id.timing_hour)
    LoopView timingHour;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_timing, container, false);
        ButterKnife.bind(this, view);
        timeSelect();
        return view;
    }

    private void timeSelect() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            list.add(String.valueOf(i));
        }
        timingHour.setItems(list);
        int pd = DeviceUtil.dip2px(getActivity(), 30.0);
        timingHour.setViewPadding(pd, pd, pd, pd);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("cn.fennoto.weathernormal_time_to_device_detail", timingHour.getSelectedItem());
        getActivity().setResult(6, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
