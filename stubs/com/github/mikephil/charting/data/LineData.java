// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart 2.x): the data of a line
// chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, dataSet);
    }
}
