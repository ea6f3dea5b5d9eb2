// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart 2.x): bars' entries and
// how their borders look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int barShadowColor = Color.LTGRAY;
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth = 0f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Kept only: the plain charts draw no bar shadows. */
    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    /** In dp; 0 draws no border. */
    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }

    public float getBarBorderWidth() {
        return barBorderWidth;
    }
}
