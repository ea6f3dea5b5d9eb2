// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 2.x): the value range,
// fixed or taken from the data, and its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    private float granularity;
    private YAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;
    private float spaceBottom = 10f;

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of a value: the formatter's, else the value with its needless decimals dropped. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }

    /** The labels, evenly spaced from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** The set maximum, or NaN when the data gives it. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** The set minimum, or NaN when the data gives it. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    /** Room under the smallest value, in percent of the range, when no minimum is set. */
    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }
}
