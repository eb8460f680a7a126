// Stand-in for MPAndroidChart: the chart's description. The app only ever sets none, and the
// stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
