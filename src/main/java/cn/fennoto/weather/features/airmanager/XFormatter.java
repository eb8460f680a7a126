/*
 * Formats chart axis labels by using the axis value, truncated to an int, as an index into a fixed
 * list of label strings.
 */
package cn.fennoto.weather.features.airmanager;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XFormatter implements IAxisValueFormatter {
    private List<String> values;

    public XFormatter(List<String> values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase, int i) {
        // The cast truncates, so 2.7 picks values.get(2); a value outside 0..size-1 throws.
        return values.get((int) v);
    }

    @Override
    public int getLength() {
        return 1;
    }
}
