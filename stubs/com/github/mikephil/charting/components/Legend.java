// Stand-in for MPAndroidChart: the chart's legend. The app turns it off, and the stand-in chart
// draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
