/*
 * Shows three line charts for one player, chosen by the "playerid" fragment argument: ability over
 * time, value taken from club records, and wages over time. onCreateView inflates the layout,
 * stores the three charts in the shared ChartHolder, styles their axes, legends and paints, and
 * then starts ChartDataLoader. The loader reads the player's lists on a worker thread through its
 * own al instance, builds one LineData per series and hands each one to publishProgress.
 * onProgressUpdate then runs on the UI thread to set axis bounds and attach the data. onCreate
 * must run first, because it creates the ChartHolder that onCreateView and the loader both use.
 */
package players.hired;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatec.MyApplication;
import com.footballagentfree.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import clubs.ClubRecord;
import game.model.Player;
import game.model.ValueSnapshot;
import utilities.AppUtils;

import io.realm.al;
import io.realm.aq;

import java.util.ArrayList;

public class PlayerChartFragment extends Fragment {

    /**
     * Obtained from al.p() in onCreate and closed in onDestroy; the loader opens a separate
     * instance on its worker thread instead of using this one.
     */
    private al realm;
    /**
     * Shared between onCreateView, which fills in the three chart references, and
     * onProgressUpdate, which reads them; it is created once per fragment in onCreate.
     */
    private ChartHolder chartHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = al.p();
        chartHolder = new ChartHolder();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_chart,container,false);

        //Initialize charts
        chartHolder.abilityChart = (LineChart) rootView.findViewById(R.id.ability_chart);
        chartHolder.valueChart = (LineChart) rootView.findViewById(R.id.value_chart);
        chartHolder.wageChart = (LineChart) rootView.findViewById(R.id.wage_chart);

        // This single paint is passed to each of the three charts at paint slot 7. Each chart's
        // slot-7 paint is then restyled after that chart's settings.
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(Utils.convertDpToPixel(12f));

        //Ability Chart
        //Legend Properties
        Legend aLegend = chartHolder.abilityChart.getLegend();
        aLegend.setEnabled(false);

        //Chart Properties
        XAxis aXAxis = chartHolder.abilityChart.getXAxis();
        aXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X labels are the strings built in doInBackground from game week and year, and they are
        // drawn rotated by 90 degrees under the plot.
        aXAxis.setLabelRotationAngle(90);
        aXAxis.setTextSize(10f);
        aXAxis.setAxisLineColor(Color.BLACK);
        aXAxis.setTypeface(MyApplication.Fonts.regularFont);
        YAxis aYAxisLeft = chartHolder.abilityChart.getAxisLeft();
        aYAxisLeft.setEnabled(true);
        aYAxisLeft.setAxisLineColor(Color.BLACK);
        aYAxisLeft.setTextSize(10f);
        aYAxisLeft.setDrawAxisLine(true);
        aYAxisLeft.setTypeface(MyApplication.Fonts.regularFont);
        // A granularity of 1 keeps ability axis labels on whole steps, which matches the integer
        // bounds set in onProgressUpdate.
        aYAxisLeft.setGranularity(1f);
        YAxis aYAxisRight = chartHolder.abilityChart.getAxisRight();
        aYAxisRight.setEnabled(true);
        aYAxisRight.setAxisLineColor(Color.BLACK);
        aYAxisRight.setTextSize(10f);
        aYAxisRight.setTypeface(MyApplication.Fonts.regularFont);
        aYAxisRight.setGranularity(1f);
        chartHolder.abilityChart.setDescription("");
        chartHolder.abilityChart.setDrawGridBackground(true);
        chartHolder.abilityChart.animateX(1);
        chartHolder.abilityChart.setGridBackgroundColor(Color.TRANSPARENT);
        chartHolder.abilityChart.setBackgroundColor(Color.TRANSPARENT);
        chartHolder.abilityChart.setBorderColor(Color.BLACK);
        chartHolder.abilityChart.setClipToPadding(true);
        chartHolder.abilityChart.setExtraLeftOffset(10);
        chartHolder.abilityChart.setExtraRightOffset(10);
        chartHolder.abilityChart.setNoDataText(getActivity().getString(R.string.chart_no_data));
        chartHolder.abilityChart.setDescriptionTypeface(MyApplication.Fonts.regularFont);
        chartHolder.abilityChart.setDescriptionColor(Color.BLACK);
        chartHolder.abilityChart.setPaint(mPaint, 7);
        chartHolder.abilityChart.setTouchEnabled(false);
        chartHolder.abilityChart.setPinchZoom(true);
        chartHolder.abilityChart.setAutoScaleMinMaxEnabled(true);

        // Overrides the typeface and text size of the slot-7 paint with the app font and the
        // large_textsize dimension in pixels.
        Paint l = chartHolder.abilityChart.getPaint(7);
        l.setTypeface(MyApplication.Fonts.regularFont);
        l.setTextSize(getResources().getDimensionPixelSize(R.dimen.large_textsize));
        chartHolder.abilityChart.setPaint(l, 7);

        //Value Chart
        Legend vLegend = chartHolder.valueChart.getLegend();
        vLegend.setEnabled(false);

        chartHolder.valueChart.setDescription("");
        XAxis vXAxis = chartHolder.valueChart.getXAxis();
        vXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        vXAxis.setLabelRotationAngle(90);
        vXAxis.setTextSize(10f);
        vXAxis.setAxisLineColor(Color.BLACK);
        vXAxis.setTypeface(MyApplication.Fonts.regularFont);
        YAxis vYAxisLeft = chartHolder.valueChart.getAxisLeft();
        vYAxisLeft.setEnabled(true);
        // Value labels on both y axes go through AmountAxisFormatter, so each label is the
        // truncated int passed to AppUtils.abbreviateScaled.
        vYAxisLeft.setValueFormatter(new AmountAxisFormatter());
        vYAxisLeft.setAxisLineColor(Color.BLACK);
        vYAxisLeft.setTypeface(MyApplication.Fonts.regularFont);
        vYAxisLeft.setDrawAxisLine(true);
        YAxis vYAxisRight = chartHolder.valueChart.getAxisRight();
        vYAxisRight.setEnabled(true);
        vYAxisRight.setValueFormatter(new AmountAxisFormatter());
        vYAxisRight.setDrawGridLines(false);
        vYAxisRight.setAxisLineColor(Color.BLACK);
        vYAxisRight.setTypeface(MyApplication.Fonts.regularFont);

        //Chart Properties
        chartHolder.valueChart.setDrawGridBackground(true);
        chartHolder.valueChart.setGridBackgroundColor(Color.TRANSPARENT);
        chartHolder.valueChart.animateXY(1,1);
        chartHolder.valueChart.setExtraRightOffset(10f);
        chartHolder.valueChart.setExtraLeftOffset(10f);
        chartHolder.valueChart.setExtraBottomOffset(8f);
        chartHolder.valueChart.setBackgroundColor(Color.TRANSPARENT);
        chartHolder.valueChart.setBorderColor(Color.BLACK);
        chartHolder.valueChart.setClipToPadding(true);
        chartHolder.valueChart.setTouchEnabled(false);
        chartHolder.valueChart.setNoDataText(getActivity().getString(R.string.chart_no_data));
        chartHolder.valueChart.setDescriptionColor(Color.BLACK);
        chartHolder.valueChart.setPaint(mPaint, 7);
        chartHolder.valueChart.setDescriptionTypeface(MyApplication.Fonts.regularFont);
        chartHolder.valueChart.setAutoScaleMinMaxEnabled(true);
        // Forces exactly six labels on each y axis, spread between the bounds chosen later in
        // onProgressUpdate.
        chartHolder.valueChart.getAxisRight().setLabelCount(6, true);
        chartHolder.valueChart.getAxisLeft().setLabelCount(6, true);

        Paint vl = chartHolder.valueChart.getPaint(7);
        vl.setTypeface(MyApplication.Fonts.regularFont);
        vl.setTextSize(getResources().getDimensionPixelSize(R.dimen.large_textsize));
        chartHolder.valueChart.setPaint(vl, 7);

        //Wage Chart
        XAxis wXAxis = chartHolder.wageChart.getXAxis();
        wXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        wXAxis.setLabelRotationAngle(90);
        wXAxis.setTextSize(10f);
        wXAxis.setTypeface(MyApplication.Fonts.regularFont);
        wXAxis.setAxisLineColor(Color.BLACK);
        YAxis wYAxisLeft = chartHolder.wageChart.getAxisLeft();
        wYAxisLeft.setEnabled(true);
        wYAxisLeft.setValueFormatter(new AmountAxisFormatter());
        wYAxisLeft.setAxisLineColor(Color.BLACK);
        wYAxisLeft.setTypeface(MyApplication.Fonts.regularFont);
        wYAxisLeft.setDrawAxisLine(true);
        YAxis wYAxisRight = chartHolder.wageChart.getAxisRight();
        wYAxisRight.setEnabled(true);
        wYAxisRight.setValueFormatter(new AmountAxisFormatter());
        wYAxisRight.setAxisLineColor(Color.BLACK);
        wYAxisRight.setTypeface(MyApplication.Fonts.regularFont);

        //Legend Properties
        Legend wLegend = chartHolder.wageChart.getLegend();
        wLegend.setEnabled(false);

        //Chart Properties
        chartHolder.wageChart.setDescription("");
        chartHolder.wageChart.setDrawGridBackground(true);
        chartHolder.wageChart.setGridBackgroundColor(Color.TRANSPARENT);
        chartHolder.wageChart.animateXY(1,1);
        chartHolder.wageChart.setExtraLeftOffset(10);
        chartHolder.wageChart.setExtraRightOffset(10);
        chartHolder.wageChart.setBackgroundColor(Color.TRANSPARENT);
        chartHolder.wageChart.setBorderColor(Color.BLACK);
        chartHolder.wageChart.setClipToPadding(true);
        chartHolder.wageChart.setTouchEnabled(false);
        chartHolder.wageChart.setNoDataText(getActivity().getString(R.string.chart_no_data));
        chartHolder.wageChart.setDescriptionColor(Color.BLACK);
        chartHolder.wageChart.setPaint(mPaint, 7);
        chartHolder.wageChart.setDescriptionTypeface(MyApplication.Fonts.regularFont);
        chartHolder.wageChart.setAutoScaleMinMaxEnabled(true);
        chartHolder.wageChart.getAxisRight().setLabelCount(6, true);
        chartHolder.wageChart.getAxisLeft().setLabelCount(6, true);

        Paint wl = chartHolder.wageChart.getPaint(7);
        wl.setTypeface(MyApplication.Fonts.regularFont);
        wl.setTextSize(getResources().getDimensionPixelSize(R.dimen.large_textsize));
        chartHolder.wageChart.setPaint(wl, 7);

        // The loader starts only after all the styling is done, so data arriving in
        // onProgressUpdate lands on configured charts. A new load starts each time onCreateView
        // runs.
        new ChartDataLoader().execute(chartHolder);

        return rootView;
    }

    /**
     * Holds the three charts found in the inflated view; the fields stay null until onCreateView
     * runs.
     */
    static class ChartHolder {
        private LineChart abilityChart;
        private LineChart valueChart;
        private LineChart wageChart;
    }

    /**
     * Formats y labels for the value and wage charts. The float is cast to int, which drops any
     * fraction, before it reaches AppUtils.abbreviateScaled.
     */
    private class AmountAxisFormatter implements YAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return AppUtils.abbreviateScaled((int)value);
        }
    }

    /**
     * Pairs a series tag with its chart data so one progress type can carry all three charts. The
     * tag must be one of the strings matched in onProgressUpdate's switch.
     */
    private class ChartSeries {
        private final String type;
        private final LineData data;

        public ChartSeries(String type, LineData data){
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Reads the player on a worker thread and delivers up to three series through publishProgress;
     * the Void result carries nothing.
     */
    private class ChartDataLoader extends AsyncTask<ChartHolder, ChartSeries, Void> {

        @Override
        protected void onProgressUpdate(ChartSeries... data) {
            super.onProgressUpdate(data);

            LineData graphdata = data[0].data;
            // Default step for the value axis; the value case can replace it and the wage case
            // always replaces it.
            int manualIncrement = 100000;

            // A tag not listed here falls through without effect.
            switch (data[0].type){

                case "Ability":
                    // Pads the ability range by 1.5 on each side and then truncates toward zero:
                    // yMax 72 and yMin 65 give bounds 73 and 63.
                    int abilityRangeMaxValue = (int) (graphdata.getYMax() + 1.5f);
                    int abilityRangeMinValue = (int) (graphdata.getYMin() - 1.5f);
                    // Both axes get the same bounds so the left and right scales line up.
                    chartHolder.abilityChart.getAxisLeft().setAxisMaxValue(abilityRangeMaxValue);
                    chartHolder.abilityChart.getAxisLeft().setAxisMinValue(abilityRangeMinValue);
                    chartHolder.abilityChart.getAxisRight().setAxisMaxValue(abilityRangeMaxValue);
                    chartHolder.abilityChart.getAxisRight().setAxisMinValue(abilityRangeMinValue);
                    chartHolder.abilityChart.setData(graphdata);
                    // Skips labels in proportion to the label count: 45 labels give 45 / 15 = 3,
                    // and fewer than 15 labels give 0, so every label is drawn.
                    chartHolder.abilityChart.getXAxis().setLabelsToSkip(graphdata.getXValCount() / 15);
                    break;

                case "Value":
                    // The casts truncate the float extremes before the integer step arithmetic
                    // below.
                    int maxValue = (int) graphdata.getYMax();
                    int minValue = (int) graphdata.getYMin();

                    // Step choice: a maximum above 1,000,000 uses 500,000, one of 100,000 or less
                    // uses 10,000, and anything between keeps 100,000.
                    if (maxValue > 1000000){
                        manualIncrement = 500000;
                    } else if (maxValue <= 100000){
                        manualIncrement = 10000;
                    }

                    // The top bound is roundUp(max + step/2, step) and the bottom bound is
                    // roundUp(min - 3*step/2, step), in integer arithmetic. With max 2,300,000,
                    // min 1,800,000 and step 500,000, the calls pass 2,550,000 and 1,050,000 to
                    // AppUtils.roundUp.
                    chartHolder.valueChart.getAxisLeft().setAxisMaxValue(AppUtils.roundUp(maxValue + manualIncrement / 2, manualIncrement));
                    chartHolder.valueChart.getAxisLeft().setAxisMinValue(AppUtils.roundUp(minValue - manualIncrement * 3 / 2, manualIncrement));
                    chartHolder.valueChart.getAxisRight().setAxisMaxValue(AppUtils.roundUp(maxValue + manualIncrement / 2, manualIncrement));
                    chartHolder.valueChart.getAxisRight().setAxisMinValue(AppUtils.roundUp(minValue - manualIncrement * 3 / 2, manualIncrement));
                    chartHolder.valueChart.setData(data[0].data);
                    break;

                case "Wage":
                    int maxWageValue = (int) graphdata.getYMax();
                    int minWageValue = (int) graphdata.getYMin();

                    // Wage steps: above 100,000 uses 100,000, above 10,000 uses 10,000, and
                    // otherwise 1,000. For example, max 25,000 picks 10,000 and calls
                    // roundUp(30,000, 10,000), and min 18,000 calls roundUp(3,000, 10,000).
                    if (maxWageValue > 100000){
                        manualIncrement = 100000;
                    } else if (maxWageValue > 10000){
                       manualIncrement = 10000;
                    } else {
                        manualIncrement = 1000;
                    }

                    chartHolder.wageChart.getAxisLeft().setAxisMaxValue(AppUtils.roundUp(maxWageValue + manualIncrement / 2, manualIncrement));
                    chartHolder.wageChart.getAxisLeft().setAxisMinValue(AppUtils.roundUp(minWageValue - manualIncrement * 3 / 2, manualIncrement));
                    chartHolder.wageChart.getAxisRight().setAxisMaxValue(AppUtils.roundUp(maxWageValue + manualIncrement / 2, manualIncrement));
                    chartHolder.wageChart.getAxisRight().setAxisMinValue(AppUtils.roundUp(minWageValue - manualIncrement * 3 / 2, manualIncrement));
                    chartHolder.wageChart.setData(data[0].data);
                    break;
            }
        }

        @Override
        protected Void doInBackground(ChartHolder... chartHolders) {
            ValueSnapshot snapshot;
            int count;

            al chartrealm = al.p();

            // Looks up the player whose id matches the "playerid" argument; every later step reads
            // from this object.
            Player player = chartrealm.b(Player.class).a("id", getArguments().getString("playerid")).c();

            ArrayList<Entry> aVals = new ArrayList<>();
            ArrayList<String> aXVals = new ArrayList<>();

            aq<ValueSnapshot> abilitylist = player.getAbilityChangeList();
            count = 0;

            // Walks the list from its last index down to index 0, so the element at the highest
            // index becomes x position 0. count supplies the x position and keeps the entries and
            // labels the same length.
            for (int i = abilitylist.size() - 1; i >= 0; i--) {
                snapshot = abilitylist.b(i);
                aVals.add(new Entry(snapshot.getValue(), count));
                // One label per entry, built from the snapshot's game week and year in the same
                // order as the entries.
                aXVals.add(AppUtils.formatCountWithSeason(snapshot.getGameWeek(), snapshot.getYear()));
                count++;
            }

            LineDataSet aSet1 = new LineDataSet(aVals, "");
            aSet1.setColor(Color.BLACK);
            aSet1.setCircleColor(Color.BLACK);
            aSet1.setCircleColorHole(Color.WHITE);
            // The ability line is drawn without point circles at width 1.4; the value and wage
            // series keep their circles.
            aSet1.setDrawCircles(false);
            aSet1.setLineWidth(1.4f);
            aSet1.setHighLightColor(Color.BLACK);
            LineData aData = new LineData(aXVals, aSet1);
            aData.setDrawValues(false);

            // The ability chart needs at least two points before it gets data; with zero or one
            // entry it keeps its no-data text. The value and wage charts need only one point.
            if (aVals.size() > 1){
                publishProgress(new ChartSeries("Ability", aData));
            }

            ArrayList<Entry> cVals = new ArrayList<>();
            ArrayList<String> cXVals = new ArrayList<>();

            aq<ClubRecord> clubchangelist = player.getClubHistory();
            count = 0;
            // Uses the same reverse walk, but only records with a positive getRelationship()
            // become entries. count rises only for kept records, so x positions stay contiguous
            // and aligned with the labels.
            for (int i = clubchangelist.size() - 1; i >= 0; i--) {
                ClubRecord clubrecord = clubchangelist.b(i);
                if (clubrecord.getRelationship() > 0) {
                    cVals.add(new Entry(clubrecord.getRelationship(), count));
                    // The x label comes from the record's getReputation() passed through
                    // AppUtils.formatSeasonYears.
                    cXVals.add(AppUtils.formatSeasonYears(clubrecord.getReputation()));
                    count++;
                }
            }

            LineDataSet cSet1 = new LineDataSet(cVals, "");
            cSet1.setColor(Color.BLACK);
            cSet1.setCircleColor(Color.BLACK);
            cSet1.setCircleColorHole(Color.WHITE);
            cSet1.setHighLightColor(Color.BLACK);
            LineData cData = new LineData(cXVals, cSet1);
            cData.setDrawValues(false);

            if (cVals.size() > 0){
                publishProgress(new ChartSeries("Value", cData));
            }

            ArrayList<Entry> wVals = new ArrayList<>();
            ArrayList<String> wXVals = new ArrayList<>();

            aq<ValueSnapshot> wageslist = player.getWagesChangeList();
            count = 0;

            for (int i = wageslist.size() - 1; i >= 0; i--) {
                snapshot = wageslist.b(i);
                wVals.add(new Entry(snapshot.getValue(), count));
                wXVals.add(AppUtils.formatCountWithSeason(snapshot.getGameWeek(), snapshot.getYear()));
                count++;
            }

            LineDataSet wSet1 = new LineDataSet(wVals, "");
            wSet1.setColor(Color.BLACK);
            wSet1.setCircleColor(Color.BLACK);
            wSet1.setCircleColorHole(Color.WHITE);
            wSet1.setHighLightColor(Color.BLACK);
            LineData wData = new LineData(wXVals, wSet1);
            wData.setDrawValues(false);

            if (wVals.size() > 0){
                publishProgress(new ChartSeries("Wage", wData));
            }

            // Closed after all three series have been built and published.
            chartrealm.close();

            return null;
        }
    }
}
