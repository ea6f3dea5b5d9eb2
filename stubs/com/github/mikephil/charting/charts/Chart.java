// Stand-in for com.github.mikephil.charting.charts.Chart (MPAndroidChart 2.x), base of LineChart
// and HorizontalBarChart: a view that holds its data, axes and settings and draws plainly, with
// no animation, touch or legend. Offsets are in dp.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class Chart<D extends ChartData<?>> extends ViewGroup {

    /** The paint of the no-data text. */
    private static final int PAINT_INFO = 7;

    private final Map<Integer, Paint> paints = new HashMap<>();
    /** Axis labels, values and description. */
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Lines, bars and backgrounds. */
    final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private D data;
    private XAxis xAxis;
    private YAxis axisLeft;
    private YAxis axisRight;
    private Legend legend;
    private String description = "";
    private Typeface descriptionTypeface;
    private int descriptionColor = Color.BLACK;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int borderColor = Color.BLACK;
    private float extraLeftOffset;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;
    private float minOffset = 15f;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Makes the axes, legend and paints; subclasses add their set-up after calling it. */
    protected void init() {
        setWillNotDraw(false);
        xAxis = new XAxis();
        axisLeft = new YAxis();
        axisRight = new YAxis();
        legend = new Legend();
        Paint info = new Paint(Paint.ANTI_ALIAS_FLAG);
        info.setColor(Color.BLACK);
        info.setTextAlign(Paint.Align.CENTER);
        info.setTextSize(Utils.convertDpToPixel(12f));
        paints.put(PAINT_INFO, info);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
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

    /** Drawn at the bottom right; empty draws none. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTypeface(Typeface typeface) {
        descriptionTypeface = typeface;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Kept only: the plain charts draw no border. */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** The plain charts do not animate: the data shows at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftOffset = left;
        extraTopOffset = top;
        extraRightOffset = right;
        extraBottomOffset = bottom;
    }

    /** The least room on each side of the content. */
    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    public void setPaint(Paint paint, int which) {
        paints.put(which, paint);
    }

    public Paint getPaint(int which) {
        return paints.get(which);
    }

    /** Kept only: the plain charts take no gestures. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Kept only: without zoom or scroll the range never changes. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** The range an axis shows: its set bounds, else the data's, with room under the minimum. */
    float[] range(YAxis axis) {
        float max = Float.isNaN(axis.getAxisMaxValue()) ? data.getYMax() : axis.getAxisMaxValue();
        float min = axis.getAxisMinValue();
        if (Float.isNaN(min)) {
            min = data.getYMin() - Math.abs(max - data.getYMin()) * axis.getSpaceBottom() / 100f;
        }
        return new float[] {min, max > min ? max : min + 1f};
    }

    void setTextStyle(float textSizeDp, Typeface typeface, int color) {
        textPaint.setTextSize(Utils.convertDpToPixel(textSizeDp));
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);
    }

    /** The baseline offset that centres the text on a point. */
    float centredBaseline() {
        return -(textPaint.ascent() + textPaint.descent()) / 2f;
    }

    /** The formatted value above a point, when the data draws its values. */
    void drawValue(Canvas canvas, float value, float x, float y) {
        if (data.isDrawValuesEnabled()) {
            setTextStyle(9f, null, Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(axisLeft.getFormattedLabel(value), x, y - Utils.convertDpToPixel(4f), textPaint);
        }
    }

    /** Shrinks the content rectangle to leave room for labels; the base draws none. */
    void fitLabels(RectF content) {
    }

    /** Draws the data, and any axes and labels, into the content rectangle. */
    abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            Paint info = paints.get(PAINT_INFO);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, info);
            return;
        }
        float min = Utils.convertDpToPixel(minOffset);
        RectF content = new RectF(
                getPaddingLeft() + min + Utils.convertDpToPixel(extraLeftOffset),
                getPaddingTop() + min + Utils.convertDpToPixel(extraTopOffset),
                getWidth() - getPaddingRight() - min - Utils.convertDpToPixel(extraRightOffset),
                getHeight() - getPaddingBottom() - min - Utils.convertDpToPixel(extraBottomOffset));
        fitLabels(content);
        if (drawGridBackground) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(gridBackgroundColor);
            canvas.drawRect(content, shapePaint);
        }
        drawData(canvas, content);
        if (!description.isEmpty()) {
            setTextStyle(9f, descriptionTypeface, descriptionColor);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - min,
                    getHeight() - getPaddingBottom() - min, textPaint);
        }
    }
}
