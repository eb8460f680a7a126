// Stand-in for MPAndroidChart: what the x and y axes share, the axis line colour, how many labels
// to show at most and the formatter of the labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private int axisLineColor = Color.GRAY;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Kept between 2 and 25, as a count outside that says nothing about where labels go. */
    public void setLabelCount(int labelCount) {
        this.labelCount = Math.max(2, Math.min(25, labelCount));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The formatter set, or null for the plain number. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
