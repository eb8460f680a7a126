// Stand-in for MPAndroidChart: a small working line chart. It keeps its LineData and axes and
// draws each data set as a polyline in its colour with a circle per point, scaled to the data's
// bounds, with the y values on the enabled y axes and the x labels from the x axis formatter.
// Touch, zoom and scale settings are only kept; the chart does not scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private static final float AXIS_TEXT_SIZE_DP = 10f;
    private static final float LINE_WIDTH_DP = 1f;
    private static final float MARGIN_DP = 8f;
    /** Room left above the highest value, as a share of the value range. */
    private static final float SPACE_TOP = 0.1f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend is only kept and never drawn, unlike MPAndroidChart, which draws it with the
     * chart by default.
     */
    private final Legend legend = new Legend();
    /**
     * The description is only kept and never drawn, unlike MPAndroidChart, which draws its text in
     * a corner of the chart when enabled.
     */
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    /** At most this many x units are shown, from the lowest x on. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(12f * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        float xMin = data.getXMin();
        float xMax = Math.min(data.getXMax(), xMin + visibleXRangeMaximum);
        float yMin = axisLeft.isStartAtZero() ? 0f : data.getYMin();
        float yMax = data.getYMax();
        float yRange = yMax - yMin;
        if (yRange == 0f) {
            yRange = yMax != 0f ? Math.abs(yMax) : 1f;
        }
        // Space is added only above the values here, while MPAndroidChart by default also leaves
        // ten percent of the range below the lowest value.
        yMax = yMin + yRange * (1f + SPACE_TOP);

        textPaint.setTextSize(AXIS_TEXT_SIZE_DP * density);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float margin = MARGIN_DP * density;
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        int labelLines = formatter != null ? formatter.getLength() : 1;
        float xLabelsHeight = xAxis.isEnabled() ? labelLines * lineHeight + margin / 2 : 0f;
        float leftWidth = axisLeft.isEnabled()
                ? Math.max(textPaint.measureText(formatNumber(yMin)), textPaint.measureText(formatNumber(yMax))) + margin / 2 : 0f;
        float rightWidth = axisRight.isEnabled()
                ? Math.max(textPaint.measureText(formatNumber(yMin)), textPaint.measureText(formatNumber(yMax))) + margin / 2 : 0f;
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF content = new RectF(
                getPaddingLeft() + margin + leftWidth,
                getPaddingTop() + margin + (xAtBottom ? 0f : xLabelsHeight),
                getWidth() - getPaddingRight() - margin - rightWidth,
                getHeight() - getPaddingBottom() - margin - (xAtBottom ? xLabelsHeight : 0f));

        drawYAxes(canvas, content, yMin, yMax, lineHeight, margin);
        drawXAxis(canvas, content, xMin, xMax, formatter, labelLines, lineHeight, margin, xAtBottom);

        canvas.save();
        // Points past the visible x range are cut off; the margin keeps edge circles whole.
        canvas.clipRect(content.left - margin, 0, content.right + margin, getHeight());
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, content, xMin, xMax, yMin, yMax, density);
        }
        canvas.restore();
    }

    private void drawYAxes(Canvas canvas, RectF content, float yMin, float yMax, float lineHeight, float margin) {
        // Both y axes use the left axis's label count and value range, where MPAndroidChart sizes
        // and labels each axis on its own; no grid lines or y axis lines are drawn, which the
        // library draws by default.
        int count = axisLeft.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = content.bottom - content.height() * i / (count - 1) + lineHeight / 3;
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(formatNumber(value), content.left - margin / 2, y, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setColor(axisRight.getTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(formatNumber(value), content.right + margin / 2, y, textPaint);
            }
        }
    }

    /**
     * Labels go on whole x values only, since the formatters use the value as a list index. Their
     * step keeps the count near the axis label count.
     */
    private void drawXAxis(Canvas canvas, RectF content, float xMin, float xMax, IAxisValueFormatter formatter,
                           int labelLines, float lineHeight, float margin, boolean xAtBottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float axisY = xAtBottom ? content.bottom : content.top;
        linePaint.setColor(xAxis.getAxisLineColor());
        linePaint.setStrokeWidth(LINE_WIDTH_DP * getResources().getDisplayMetrics().density);
        canvas.drawLine(content.left, axisY, content.right, axisY, linePaint);

        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        int step = Math.max(1, Math.round((xMax - xMin) / (xAxis.getLabelCount() - 1)));
        float firstLineY = xAtBottom
                ? axisY + margin / 2 + lineHeight * 0.8f
                : axisY - margin / 2 - lineHeight * (labelLines - 1) - lineHeight * 0.2f;
        for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
            float px = xToPixel(x, content, xMin, xMax);
            for (int line = 0; line < labelLines; line++) {
                String label = formatter != null ? formatter.getFormattedValue(x, xAxis, line) : formatNumber(x);
                canvas.drawText(label, px, firstLineY + line * lineHeight, textPaint);
            }
        }
    }

    /**
     * With one line colour the set is one polyline; with several, each segment takes the colour
     * of its first point.
     */
    private void drawDataSet(Canvas canvas, ILineDataSet set, RectF content, float xMin, float xMax,
                             float yMin, float yMax, float density) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] px = new float[count];
        float[] py = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            px[i] = xToPixel(e.getX(), content, xMin, xMax);
            py[i] = content.bottom - (e.getY() - yMin) / (yMax - yMin) * content.height();
        }

        // The width is fixed at one dp, where MPAndroidChart uses the line width set on each data
        // set.
        linePaint.setStrokeWidth(LINE_WIDTH_DP * density);
        boolean oneColor = set.getColors().size() <= 1;
        if (oneColor) {
            linePaint.setColor(set.getColor());
        }
        for (int i = 0; i + 1 < count; i++) {
            if (!oneColor) {
                linePaint.setColor(set.getColor(i));
            }
            canvas.drawLine(px[i], py[i], px[i + 1], py[i + 1], linePaint);
        }

        float radius = set.getCircleRadius() * density;
        // Each circle is filled solid, while MPAndroidChart by default draws every circle with a
        // hole in its centre.
        for (int i = 0; i < count; i++) {
            circlePaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(px[i], py[i], radius, circlePaint);
        }

        if (set.isDrawValuesEnabled()) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                canvas.drawText(formatNumber(set.getEntryForIndex(i).getY()), px[i], py[i] - radius - density * 2, textPaint);
            }
            textPaint.setTextSize(AXIS_TEXT_SIZE_DP * density);
        }
    }

    /** A single visible x value sits in the middle. */
    private static float xToPixel(float x, RectF content, float xMin, float xMax) {
        if (xMax == xMin) {
            return content.centerX();
        }
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** Whole numbers without decimals, others with one. */
    private static String formatNumber(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
