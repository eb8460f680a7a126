// Stand-in for MPAndroidChart: a y axis (the chart has a left and a right one). With
// setStartAtZero(true) the axis begins at 0 instead of at the lowest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean startAtZero;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }
}
