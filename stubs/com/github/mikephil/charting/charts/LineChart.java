// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart 2.x): draws its data
// set as a line over the left axis's range, with both y axes, the x labels, grid lines and
// circles as set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Draws only the one data set getDataSet returns, as straight segments between its points with
 * fixed 4 dp circles and 2 dp holes, and no fill, cubic curve, highlight or legend, unlike
 * MPAndroidChart's LineChart, which can draw several sets in these styles.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** The values labelled on an axis: its label count, evenly spaced, no closer than its granularity. */
    private float[] labelValues(YAxis axis) {
        // Labels start at the range's minimum and step evenly: a range from 3 to 13 with 5 labels
        // gives 3, 5.5, 8, 10.5 and 13. MPAndroidChart instead rounds the step to a round number
        // and starts the labels on a multiple of it.
        float[] range = range(axis);
        int count = axis.getLabelCount();
        float step = (range[1] - range[0]) / (count - 1);
        if (step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) ((range[1] - range[0]) / step) + 1;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = range[0] + i * step;
        }
        return values;
    }

    private float labelWidth(YAxis axis) {
        setTextStyle(axis.getTextSize(), axis.getTypeface(), Color.BLACK);
        float width = 0f;
        for (float value : labelValues(axis)) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + Utils.convertDpToPixel(axis.getXOffset());
    }

    /** The height an x label takes once rotated. */
    private float xLabelExtent(String label) {
        double angle = Math.toRadians(getXAxis().getLabelRotationAngle());
        return (float) (Math.abs(textPaint.measureText(label) * Math.sin(angle))
                + Math.abs((textPaint.descent() - textPaint.ascent()) * Math.cos(angle)));
    }

    @Override
    void fitLabels(RectF content) {
        if (showsLabels(getAxisLeft())) {
            content.left += labelWidth(getAxisLeft());
        }
        if (showsLabels(getAxisRight())) {
            content.right -= labelWidth(getAxisRight());
        }
        XAxis xAxis = getXAxis();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            setTextStyle(xAxis.getTextSize(), xAxis.getTypeface(), Color.BLACK);
            float height = 0f;
            for (String label : getData().getXVals()) {
                height = Math.max(height, xLabelExtent(label));
            }
            height += Utils.convertDpToPixel(xAxis.getXOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= height;
            } else {
                content.top += height;
            }
        }
    }

    private float xPosition(RectF content, int index) {
        int count = getData().getXValCount();
        return count <= 1 ? content.centerX() : content.left + index * content.width() / (count - 1);
    }

    private void setLineStyle(int color, float widthDp) {
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(color);
        shapePaint.setStrokeWidth(Utils.convertDpToPixel(widthDp));
    }

    /** Grid lines, labels and line of a y axis standing at x; side is -1 on the left, 1 on the right. */
    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, float x, int side) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] range = range(axis);
        for (float value : labelValues(axis)) {
            float y = content.bottom - (value - range[0]) / (range[1] - range[0]) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                setLineStyle(Color.LTGRAY, 1f);
                canvas.drawLine(content.left, y, content.right, y, shapePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setTextStyle(axis.getTextSize(), axis.getTypeface(), Color.BLACK);
                textPaint.setTextAlign(side < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value),
                        x + side * Utils.convertDpToPixel(axis.getXOffset()),
                        y + centredBaseline() + Utils.convertDpToPixel(axis.getYOffset()), textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLineStyle(axis.getAxisLineColor(), axis.getAxisLineWidth());
            canvas.drawLine(x, content.top, x, content.bottom, shapePaint);
        }
    }

    /** Grid lines, line and labels of the x axis; labelsToSkip are left out between two drawn. */
    private void drawXAxis(Canvas canvas, RectF content) {
        XAxis xAxis = getXAxis();
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        List<String> labels = getData().getXVals();
        for (int i = 0; i < labels.size(); i += xAxis.getLabelsToSkip() + 1) {
            float x = xPosition(content, i);
            if (xAxis.isDrawGridLinesEnabled()) {
                setLineStyle(Color.LTGRAY, 1f);
                canvas.drawLine(x, content.top, x, content.bottom, shapePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                setTextStyle(xAxis.getTextSize(), xAxis.getTypeface(), Color.BLACK);
                textPaint.setTextAlign(Paint.Align.CENTER);
                float half = textPaint.measureText(labels.get(i)) / 2f;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                float away = Utils.convertDpToPixel(xAxis.getXOffset()) + xLabelExtent(labels.get(i)) / 2f;
                canvas.save();
                canvas.translate(x, bottom ? lineY + away : lineY - away);
                canvas.rotate(xAxis.getLabelRotationAngle());
                canvas.drawText(labels.get(i), 0f, centredBaseline(), textPaint);
                canvas.restore();
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            setLineStyle(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            canvas.drawLine(content.left, lineY, content.right, lineY, shapePaint);
        }
    }

    @Override
    void drawData(Canvas canvas, RectF content) {
        drawYAxis(canvas, content, getAxisLeft(), content.left, -1);
        drawYAxis(canvas, content, getAxisRight(), content.right, 1);
        drawXAxis(canvas, content);

        LineDataSet set = getData().getDataSet();
        float[] range = range(getAxisLeft());
        List<Entry> entries = set.getYVals();
        float[] points = new float[entries.size() * 2];
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            points[2 * i] = xPosition(content, entries.get(i).getXIndex());
            points[2 * i + 1] = content.bottom
                    - (entries.get(i).getVal() - range[0]) / (range[1] - range[0]) * content.height();
            if (i == 0) {
                line.moveTo(points[0], points[1]);
            } else {
                line.lineTo(points[2 * i], points[2 * i + 1]);
            }
        }
        canvas.save();
        canvas.clipRect(content);
        setLineStyle(set.getColor(), set.getLineWidth());
        canvas.drawPath(line, shapePaint);
        if (set.isDrawCirclesEnabled()) {
            shapePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                shapePaint.setColor(set.getCircleColor());
                canvas.drawCircle(points[2 * i], points[2 * i + 1], Utils.convertDpToPixel(4f), shapePaint);
                shapePaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(points[2 * i], points[2 * i + 1], Utils.convertDpToPixel(2f), shapePaint);
            }
        }
        canvas.restore();
        // Each value is drawn in 9 dp black text with the left axis's formatter, where
        // MPAndroidChart uses the data set's own value formatter, text size and colour.
        for (int i = 0; i < entries.size(); i++) {
            drawValue(canvas, entries.get(i).getVal(), points[2 * i], points[2 * i + 1]);
        }
    }
}
