// Stand-in for MPAndroidChart: what LineChart reads from a line data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** The line colour, the first of the colours. */
    int getColor();

    /** The colour of the line from point index to the next. */
    int getColor(int index);

    List<Integer> getColors();

    int getCircleColor(int index);

    /** In dp. */
    float getCircleRadius();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    /** In dp. */
    float getValueTextSize();
}
