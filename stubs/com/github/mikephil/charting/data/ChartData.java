// Stand-in for com.github.mikephil.charting.data.ChartData (MPAndroidChart 2.x): the x labels and
// one data set, with the range of its values. Base of LineData and BarData.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final T dataSet;
    private boolean drawValues = true;

    ChartData(List<String> xVals, T dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public T getDataSet() {
        return dataSet;
    }

    public int getXValCount() {
        return xVals.size();
    }

    /** The largest value, or 0 without entries. */
    public float getYMax() {
        float max = Float.NEGATIVE_INFINITY;
        for (Entry e : dataSet.getYVals()) {
            max = Math.max(max, e.getVal());
        }
        return dataSet.getYVals().isEmpty() ? 0f : max;
    }

    /** The smallest value, or 0 without entries. */
    public float getYMin() {
        float min = Float.POSITIVE_INFINITY;
        for (Entry e : dataSet.getYVals()) {
            min = Math.min(min, e.getVal());
        }
        return dataSet.getYVals().isEmpty() ? 0f : min;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
