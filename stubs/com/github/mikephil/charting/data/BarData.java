// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart 2.x): the data of a bar
// chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }
}
