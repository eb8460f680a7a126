/*
 * A LineDataSet whose color at an index comes from the y value of the entry at that index. The
 * values are banded with the same PM thresholds as AirReportFragment.getColorWithPm.
 */
package cn.fennoto.weather.features.airmanager;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class MyDataSet extends LineDataSet{

    public MyDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }


    @Override
    public int getColor(int index) {

        // The bands pick slots 0 to 5 of mColors. For example, y 700 takes slot 1, while a value
        // of 0 or less falls through to slot 0.
        float pm = getEntryForIndex(index).getY();

        Log.e("data",""+pm);

        if (pm > 0 && pm < 600) {
            return this.mColors.get(0);
        } else if (pm >= 600 && pm < 1275) {
            return this.mColors.get(1);
        } else if (pm >= 1275 && pm < 1955) {
            return this.mColors.get(2);
        } else if (pm >= 1955 && pm < 2550) {
            return this.mColors.get(3);
        } else if (pm >= 2550 && pm < 4250) {
            return this.mColors.get(4);
        } else if (pm >= 4250) {
            return this.mColors.get(5);
        }

        return this.mColors.get(0);

    }

}
