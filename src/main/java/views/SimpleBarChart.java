/*
 * Draws a single horizontal bar on a fixed 0–100 scale, with no axes, labels, legend or touch,
 * colored by which fifth of the range its value falls in. init strips the chart down once when the
 * view is built. setValue then replaces the data each time with one bar.
 */
package views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.footballagentfree.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public class SimpleBarChart extends HorizontalBarChart {

    public SimpleBarChart(Context context){
        super(context);
    }

    public SimpleBarChart(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SimpleBarChart(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * The chart constructors call init, so this styling is in place before any data arrives.
     */
    @Override
    protected void init() {
        super.init();

        setDrawGridBackground(false);
        setDescription("");

        getAxisLeft().setDrawLabels(false);
        getAxisLeft().setDrawGridLines(false);

        getAxisRight().setDrawGridLines(false);
        getAxisRight().setDrawLabels(false);

        getXAxis().setDrawLabels(false);
        getXAxis().setAvoidFirstLastClipping(true);

        setClipToPadding(true);

        // With auto scaling off and both axes pinned to 0–100, bar length follows the value: 50
        // fills half the plotting width and 100 fills all of it.
        setAutoScaleMinMaxEnabled(false);
        getAxisLeft().setAxisMinValue(0f);
        getAxisLeft().setAxisMaxValue(100f);
        getAxisRight().setAxisMinValue(0f);
        getAxisRight().setAxisMaxValue(100f);

        getAxisLeft().setXOffset(0f);
        getAxisLeft().setYOffset(0f);
        getAxisRight().setXOffset(0f);
        getAxisRight().setYOffset(0f);
        getAxisLeft().setSpaceBottom(0f);
        getAxisLeft().setAxisLineWidth(0f);
        getXAxis().setXOffset(0f);
        getXAxis().setEnabled(false);
        
        setClickable(false);
        setTouchEnabled(false);
        setPinchZoom(false);

        getLegend().setEnabled(false);

        setBackground(getResources().getDrawable(R.drawable.bordered_background_1));
        setPadding(5, 0, 5, 0);
        setExtraOffsets(3f, 0f, 3f, 0f);
        setMinOffset(5f);
    }

    public void setValue(int value){
        ArrayList<BarEntry> entries = new ArrayList<>();
        // One entry at x index 0, matching the single empty label below, since BarData pairs
        // entries with x labels by index.
        entries.add(new BarEntry(value, 0));
        BarDataSet set = new BarDataSet(entries, "");

        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("");

        set.setColor(colorForValue(value));
        set.setBarShadowColor(Color.TRANSPARENT);
        set.setBarBorderColor(Color.TRANSPARENT);
        set.setBarBorderWidth(0f);

        BarData data = new BarData(xAxis, set);

        setData(data);
        // Set on the same data object after setData, so the bar is drawn without a value label.
        data.setDrawValues(false);

        setExtraOffsets(3f, 0f, 3f, 0f);
        // Replaces the minimum offset of 5 set in init with 0 once data is present.
        setMinOffset(0f);
    }

    private int colorForValue(int value){
        // Example: 65 is not below 60 but is below 80, so it gets happiness_happy; 80 and above
        // get happiness_veryhappy.
        if(value < 20){
            return getContext().getResources().getColor(R.color.happiness_veryunhappy);
        } else if(value < 40){
            return getContext().getResources().getColor(R.color.happiness_unhappy);
        } else if(value < 60){
            return getContext().getResources().getColor(R.color.happiness_okhappy);
        } else if(value < 80){
            return getContext().getResources().getColor(R.color.happiness_happy);
        } else {
            return getContext().getResources().getColor(R.color.happiness_veryhappy);
        }
    }
}
