/*
 * Turns an x value on the outdoor chart into a label, read from the day at that index in the list
 * it was given. getLength reports two label lines: length 0 gives the day's date and length 1 its
 * city. An empty field gives a fixed placeholder, and any other length gives an empty string.
 */
package cn.fennoto.weather.features.air;

import android.text.TextUtils;

import cn.fennoto.weather.model.bean.OutDoorBean;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XFormatter implements IAxisValueFormatter {


    List<OutDoorBean.ContentBean.DayBean> list;

    public XFormatter(List<OutDoorBean.ContentBean.DayBean> list) {
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis, int length) {
        switch (length) {
            case 0:
                // The int cast truncates, so 2.7 reads index 2; the list needs an entry for every
                // x value that gets labelled.
                if (TextUtils.isEmpty(list.get((int) value).getDate())) {
                    return "fuck";
                }
                return list.get((int) value).getDate();
            case 1:
                if (TextUtils.isEmpty(list.get((int) value).getCity())) {
                    return "ddd";
                }
                return list.get((int) value).getCity();
        }
        return "";
    }

    @Override
    public int getLength() {
        return 2;
    }

}
