// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart 2.x): a line's entries
// and how its line and circles look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private int circleColor = Color.GRAY;
    private int circleColorHole = Color.WHITE;
    private boolean drawCircles = true;
    private float lineWidth = 1f;
    private int highLightColor = Color.GRAY;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public int getCircleHoleColor() {
        return circleColorHole;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Kept only: the plain charts take no touches, so nothing is highlighted. */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
