// Stand-in for com.github.mikephil.charting.data.DataSet (MPAndroidChart 2.x): the entries of one
// series, its label and colour. Base of LineDataSet and BarDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> yVals;
    /** Kept only: the plain charts draw no legend. */
    private final String label;
    private int color = Color.GRAY;

    DataSet(List<T> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
