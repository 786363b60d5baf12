/*
 * Routes the line graph screen's button clicks and spinner picks into SensorGraphFragment. It
 * reads and writes the fragment's fields and the static savedDataSets and dataMap directly. Each
 * instance serves one kind, fixed at construction, and onClick switches on it. Both case 5 and
 * onItemSelected end in showSavedRun, which rebuilds the chart from the saved runs.
 */
package app.graph.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quavovex.bisoftsuite.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chart.ChartEntrySeries;
import app.chart.DataPoint;
import app.chart.LineDataSet;

/**
 * Clicks of the line graph screen: 0 opens the saved-runs list, 2 the data dialog, 3 toggles
 * select-all, 4 starts or stops recording, 5 shows the saved run picked in the list, 6 clears the
 * chart. Picking a run in the list (1) shows it too.
 */
public final class PortClickListener implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public final int kind;
    public final SensorGraphFragment fragment;

    public PortClickListener(SensorGraphFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SensorGraphFragment f = fragment;
        switch (kind) {
            case 0:
                // performClick opens the spinner's drop-down as if the user had tapped it.
                f.dataSpinner.performClick();
                return;
            case 2:
                SensorGraphFragment.showDataDialog(f.l());
                return;
            case 3:
                // The flag flips first, so the icon and refreshChartSelection both see the new
                // state.
                f.selectAllMode = !f.selectAllMode;
                f.selectAllIcon.setImageResource(f.selectAllMode ? R.drawable.corner_gray : R.drawable.corner_light_gray);
                f.refreshChartSelection();
                return;
            case 4:
                f.startToggle.toggle();
                return;
            case 5:
                showSavedRun(f.dataSpinner.getSelectedItemPosition());
                return;
            // Every kind not listed above lands here. The collected points are dropped from
            // dataMap, the chart gets a fresh empty LineDataSet, notifyDataSetChanged makes it
            // redraw, and the empty hint shows again.
            default:
                SensorGraphFragment.dataMap.clear();
                f.dataSet = new LineDataSet();
                f.chart.setData(f.dataSet);
                f.chart.notifyDataSetChanged();
                f.emptyHintLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showSavedRun(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // Puts the saved run at position on the chart, or all runs at position size(); nothing when none is saved.
    public void showSavedRun(int position) {
        SensorGraphFragment f = fragment;
        ArrayList<SensorBatch> runs = SensorGraphFragment.savedDataSets;
        // A position equal to size() is one past the last run and means all runs; a negative or
        // larger position, or an empty list, leaves the chart as it is. Example: with 3 runs,
        // positions 0 to 2 show one run, 3 shows all, and 4 does nothing.
        if (runs.isEmpty() || position < 0 || position > runs.size()) {
            return;
        }
        LineDataSet data = new LineDataSet();
        // subList(position, position + 1) gives a view holding just the picked run; for all runs
        // the list itself is walked.
        List<SensorBatch> shown = position == runs.size() ? runs : runs.subList(position, position + 1);
        for (SensorBatch run : shown) {
            for (Map.Entry<Integer, List<DataPoint>> entry : run.values.entrySet()) {
                int index = entry.getKey();
                ChartEntrySeries series = null;
                // Series are matched by their sensor-name label, so points of the same sensor from
                // several runs merge into one line.
                for (int i = 0; i < data.getDataSetCount(); i++) {
                    if (SensorGraphFragment.getSensorName(index).equals(data.getDataSetByIndex(i).label)) {
                        series = (ChartEntrySeries) data.getDataSetByIndex(i);
                    }
                }
                if (series == null) {
                    // A new series takes its colour by index modulo the palette length; for
                    // example, index 9 with 8 colours uses colors[1].
                    series = SensorGraphFragment.createDataSet(f.colors[index % f.colors.length], SensorGraphFragment.getSensorName(index));
                    data.addSeries(series);
                }
                // Points are appended in run order, so when all runs are shown, a sensor's line
                // holds each run's points one after another.
                series.entries.addAll(entry.getValue());
            }
        }
        // The built data replaces both the fragment's dataSet and the chart's data, and
        // refreshChartSelection then reapplies the current select-all state.
        f.dataSet = data;
        f.chart.setData(data);
        f.emptyHintLayout.setVisibility(View.GONE);
        f.refreshChartSelection();
    }
}
