/*
 * Reacts to a start/stop switch on one of two graph fragments. Kind 0 drives a BarGraphFragment2
 * and any other kind drives a SensorGraphFragment, and owner is cast to match, so kind must fit
 * the owner's real type. Turning the switch on sends AppState.sensorRequest to the board and then
 * starts periodic refresh; on the two listed board types with a known firmware version, the
 * request goes out after a 200 ms delay. Turning it off cancels the timer and sends an empty byte
 * array. For the sensor graph, turning it off also saves the collected points as a numbered run,
 * and recording dims and disables the list controls.
 */
package app.graph.ui;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.m_2;

import app.bluetooth.receiver.DispatchTimerTask;
import app.chart.DataPoint;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final m_2 owner;

    public CheckedChangeListener(int kind, m_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                BarGraphFragment2 fragment = (BarGraphFragment2) owner;
                if (isChecked) {
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE
                            || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        if (!AppState.firmwareVersion.isEmpty()) {
                            // ScanActionRunner mode 2 calls forwardToProgram itself once the 200
                            // ms delay has passed, so the request is not sent twice. Without a
                            // firmware version, the request is sent at once.
                            new Handler().postDelayed(new ScanActionRunner(fragment, 2), 200L);
                        } else {
                            fragment.forwardToProgram(AppState.sensorRequest);
                        }
                    } else {
                        fragment.forwardToProgram(AppState.sensorRequest);
                    }
                    // A new timer is created only when stopped is false. DispatchTimerTask kind 9
                    // fires at once and then every refreshInterval milliseconds.
                    if (!fragment.stopped) {
                        fragment.refreshTimer = new Timer();
                        DispatchTimerTask task = new DispatchTimerTask(fragment, 9);
                        fragment.refreshTimer.schedule(task, 0L, fragment.refreshInterval);
                    }
                } else {
                    // Cancel and purge drop any pending task. Nulling the field matters because a
                    // cancelled Timer cannot be scheduled again, so the next start must build a
                    // fresh one.
                    if (fragment.refreshTimer != null) {
                        fragment.refreshTimer.cancel();
                        fragment.refreshTimer.purge();
                        fragment.refreshTimer = null;
                        fragment.stopped = false;
                    }
                    // An empty payload is sent after every stop, even when no timer was running.
                    fragment.sendBluetoothData(new byte[]{});
                }
                return;
            }
            default: {
                SensorGraphFragment sgf = (SensorGraphFragment) owner;
                // Controls are enabled only while the switch is off, so the sensor list cannot be
                // changed during a recording. Disabled views are drawn at half opacity.
                boolean enable = !isChecked;
                for (int i = 0; i < sgf.sensorListLayout.getChildCount(); i++) {
                    View child = sgf.sensorListLayout.getChildAt(i);
                    LinearLayout layout = child.findViewById(R.id.layout);
                    ImageView icon = child.findViewById(R.id.icon);
                    ImageView statusIcon = child.findViewById(R.id.statusIcon);
                    child.setEnabled(enable);
                    layout.setEnabled(enable);
                    icon.setEnabled(enable);
                    statusIcon.setEnabled(enable);
                    sgf.startButtonLayout.setEnabled(enable);
                    sgf.clearLayout.setEnabled(enable);
                    sgf.loadLayout.setEnabled(enable);
                    float alpha = enable ? 1f : 0.5f;
                    child.setAlpha(alpha);
                    layout.setAlpha(alpha);
                    icon.setAlpha(alpha);
                    statusIcon.setAlpha(alpha);
                    sgf.startButtonLayout.setAlpha(alpha);
                    sgf.clearLayout.setAlpha(alpha);
                    sgf.loadLayout.setAlpha(alpha);
                }

                sgf.selectAllIcon.setEnabled(enable);
                sgf.selectAllText.setEnabled(enable);
                sgf.selectAllIcon.setAlpha(enable ? 1f : 0.5f);
                sgf.selectAllText.setAlpha(enable ? 1f : 0.5f);
                sgf.emptyHintLayout.setVisibility(View.GONE);
                if (isChecked) {
                    sgf.listLayout.setVisibility(View.GONE);
                    sgf.chart.setTouchEnabled(false);
                    // Points from the previous recording are dropped only here, when a new
                    // recording starts. By then the previous stop has already saved copies of
                    // them.
                    SensorGraphFragment.dataMap.clear();
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE
                            || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        if (!AppState.firmwareVersion.isEmpty()) {
                            new Handler().postDelayed(new FlowComponent(sgf, 2), 200L);
                        } else {
                            sgf.sendToProgram(AppState.sensorRequest);
                        }
                    } else {
                        sgf.sendToProgram(AppState.sensorRequest);
                    }
                    sgf.startTimer();
                } else {
                    sgf.listLayout.setVisibility(View.VISIBLE);
                    sgf.chart.setTouchEnabled(true);
                    if (sgf.timer != null) {
                        sgf.timer.cancel();
                        sgf.timer.purge();
                        sgf.timer = null;
                        sgf.timerRunning = false;
                    }
                    sgf.sendBluetoothData(new byte[]{});
                    // With no points collected, stopping saves nothing and leaves the run counter
                    // and the time offset unchanged.
                    if (SensorGraphFragment.dataMap.isEmpty()) return;
                    if (!SensorGraphFragment.dataMap.isEmpty()) {
                        // Stores the finished run and shifts the next run past its last point
                        float maxX = AppState.graphTimeOffset;
                        for (List<DataPoint> dataList : SensorGraphFragment.dataMap.values()) {
                            if (!dataList.isEmpty()) {
                                float lastX = dataList.get(dataList.size() - 1).x;
                                maxX = Math.max(maxX, lastX);
                            }
                        }
                        // Each list is copied, so later clearing of or appending to dataMap leaves
                        // the saved run unchanged. The DataPoint objects themselves are shared
                        // between the copy and the original.
                        HashMap<Integer, List<DataPoint>> clonedDataMap = new HashMap<>();
                        for (Map.Entry<Integer, List<DataPoint>> entry : SensorGraphFragment.dataMap.entrySet()) {
                            Integer key = entry.getKey();
                            List<DataPoint> originalList = entry.getValue();
                            List<DataPoint> clonedList = new ArrayList<>(originalList);
                            clonedDataMap.put(key, clonedList);
                        }
                        // The label uses the counter before it is incremented, so successive runs
                        // are named Run N, Run N+1 and so on.
                        String setName = "Run " + AppState.runCounter;
                        SensorBatch sensorData = new SensorBatch();
                        sensorData.label = setName;
                        sensorData.values = new HashMap<>(clonedDataMap);
                        SensorGraphFragment.savedDataSets.add(sensorData);
                        AppState.runCounter++;
                        AppState.graphTimeOffset = maxX + sgf.refreshInterval;
                        // The spinner and chart selection are rebuilt only after savedDataSets has
                        // grown, so they include the new run.
                        sgf.updateDataSpinner();
                        sgf.refreshChartSelection();
                    }
                }
                return;
            }
        }
    }
}
