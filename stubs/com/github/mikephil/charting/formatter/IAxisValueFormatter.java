// Stand-in for MPAndroidChart (the variant the app was built with): turns an axis value into its
// label. A label has getLength() lines; line gives the line asked for, from 0.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis, int line);

    int getLength();
}
