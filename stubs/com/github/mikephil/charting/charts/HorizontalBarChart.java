// Stand-in for com.github.mikephil.charting.charts.HorizontalBarChart (MPAndroidChart 2.x): draws
// one bar per entry, a row per x index from the top, its length over the left axis's range. Axis
// lines and labels are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws only each entry's bar and its value, with no axis lines, labels or grid lines, unlike
 * MPAndroidChart's HorizontalBarChart, which also draws its axes; the value sits centred above the
 * bar rather than at the bar's end.
 */
public class HorizontalBarChart extends Chart<BarData> {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    void drawData(Canvas canvas, RectF content) {
        BarDataSet set = getData().getDataSet();
        float[] range = range(getAxisLeft());
        float rowHeight = content.height() / Math.max(1, getData().getXValCount());
        float zero = Math.max(range[0], Math.min(range[1], 0f));
        float start = content.left + (zero - range[0]) / (range[1] - range[0]) * content.width();
        for (BarEntry entry : set.getYVals()) {
            float end = content.left + (entry.getVal() - range[0]) / (range[1] - range[0]) * content.width();
            float top = content.top + entry.getXIndex() * rowHeight + rowHeight * 0.1f;
            RectF bar = new RectF(Math.min(start, end), top, Math.max(start, end), top + rowHeight * 0.8f);
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(set.getColor());
            canvas.drawRect(bar, shapePaint);
            if (set.getBarBorderWidth() > 0f) {
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setColor(set.getBarBorderColor());
                shapePaint.setStrokeWidth(Utils.convertDpToPixel(set.getBarBorderWidth()));
                canvas.drawRect(bar, shapePaint);
            }
            drawValue(canvas, entry.getVal(), bar.centerX(), bar.top);
        }
    }
}
