// Stand-in for MPAndroidChart: the points of one line with its colours. The list of entries and
// the list of circle colours are kept as given, so later changes to them show at the next draw.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one line's points and colours and recomputes each bound from the entries on every call,
 * where MPAndroidChart caches bounds until notifyDataSetChanged; the label is ignored, though the
 * library keeps it.
 */
public class LineDataSet implements ILineDataSet {

    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    protected List<Integer> mColors = new ArrayList<>();
    private List<Entry> values;
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 8f;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;

    public LineDataSet(List<Entry> yVals, String label) {
        this.values = yVals != null ? yVals : new ArrayList<Entry>();
        mColors.add(DEFAULT_COLOR);
        circleColors.add(DEFAULT_COLOR);
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : values) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : values) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : values) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : values) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    /** Makes color the only colour of the line. */
    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    public void setCircleColors(List<Integer> colors) {
        this.circleColors = colors;
    }

    /** The colours repeat when there are fewer than points; with none, the line colour is used. */
    @Override
    public int getCircleColor(int index) {
        if (circleColors.isEmpty()) {
            return getColor();
        }
        return circleColors.get(index % circleColors.size());
    }

    /**
     * Stores any radius as given, unlike MPAndroidChart, which keeps only radii of at least 1 and
     * converts them from dp to pixels.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }
}
