/*
 * Runs one of many small jobs, picked by an integer id, so that one Runnable type can serve many
 * callbacks. The constructors store a target object and an id. run() switches on the id, casts the
 * target to the type that branch expects and acts on it: sending a fixed byte command, binding a
 * camera provider, updating buttons, rebuilding a bar chart, restoring a toggle grid, reopening or
 * closing a session, or generating and saving a token under a shared lock. Task 15 hands off to
 * refreshChart, which appends live points to a line chart and keeps per-port history in
 * SensorGraphFragment's static dataMap. Several branches read the board type from AppContext and
 * the firmware version from AppState, so both must be set before those tasks run.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.impl.k0_2;
import androidx.camera.core.impl.l0_2;
import androidx.camera.core.impl.n0_2;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.ColorFragment;
import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.mlkit_vision_common.f4_2;

import app.graph.ui.ToggleGridFragment;
import app.graph.ui.SensorGraphFragment;
import app.graph.ui.BarGraphFragment2;
import app.graph.ui.StringHelpers;
import app.bluetooth.receiver.DispatchTimerTask;
import app.chart.ChartData;
import app.chart.ChartData2;
import app.chart.ChartDataBuilder;
import app.chart.ChartEntrySeries;
import app.chart.DataPoint;
import app.chart.ChartEntry;
import app.chart.LineDataSet;
import app.model.BoardType;
import core.AppContext;
import app.state.AppState;
import app.remoteplay.RemotePlayTouchListener;
import app.calnelix.ui.ItemSelectListener;
import app.appmode.ui.ButtonClickHandler;
import app.emotion.callbacks.LivePreviewTimer;
import app.async.AdapterCallback;
import task.TaskHolder;
import worker.TaskExecutor;
import control.ControlFragment;
import control.ComponentKind;
import control.SessionController;
import control.SessionHandler;
import control.SessionTask;
import dialog.ActionSaveDialog;
import dialog.DeferredHandler;
import firebase.FirebaseAppContext;
import registration.RegistrationStatus;
import registration.TokenInfo;
import status.TokenStore;
import builders.TokenInfoBuilder;
import token.TokenRegistrar;
import lifecycle.ServiceLifecycle;

import com.fasterxml.jackson.annotation.D_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;

/**
 * Runs one of many small tasks chosen by taskId. target must have the type that task casts to,
 * otherwise run() throws ClassCastException. Ids 0 to 28 have their own case, and any other id
 * falls to the default branch, which expects a DeferredHandler.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Holds whatever object the chosen branch casts. It is never checked before the cast, so a
     * wrong pairing of id and target shows up only when run() executes.
     */
    public final Object target;
    /**
     * Both fields are final and set only in the constructors, so one instance takes the same
     * branch on every call to run().
     */
    public final int taskId;

    /**
     * This form always builds task 22, so target is later cast back to k0_2. holder is not kept.
     */
    public MultiTaskRunnable(k0_2 target, n0_2 holder) {
        // The id is fixed here rather than passed in, so the caller's choice of this constructor
        // alone decides the branch.
        this.taskId = 22;
        this.target = target;
    }

    /**
     * taskId selects the branch in run(), and obj must match the type that branch casts to.
     */
    public MultiTaskRunnable(Object obj, int taskId) {
        // No range check is made here. An id outside 0 to 28 is still accepted and sends run() to
        // the default branch.
        this.taskId = taskId;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Every branch ends in its own return, so no case falls into the next. A new case added
        // here needs its own return, or it would also run the case below it.
        switch (taskId) {
            case 0:
                // receiver.activity is dereferenced below without a null check, so the receiver
                // must already be attached to an activity.
                BluetoothStateReceiver2 receiver = (BluetoothStateReceiver2) target;

                // Construct the command byte array: 'B', 'L', followed by 5 zero bytes
                byte[] nLEn = new byte[7];
                // The command is always 7 bytes: 'B', 'L', then zeros. A new Java array is already
                // zero-filled, so the loop only restates those five trailing zeros.
                nLEn[0] = 'B';
                nLEn[1] = 'L';
                for (int i = 0; i < 5; i++) {
                    nLEn[i + 2] = (byte) 0;
                }

                // The command goes out once, with no retry and no check of the result, and the
                // method returns right after.
                receiver.activity.sendBytesToProgram(nLEn);
                return;
            case 1:
                // cameraProviderFuture must already be set on the activity when this runs, or the
                // get() below throws NullPointerException, which is not in the catch list.
                FaceActivity faceActivity = (FaceActivity) target;
                try {
                    // get() blocks the calling thread until the provider future completes. The
                    // provider is stored on the activity before binding. On failure or
                    // interruption nothing is bound and no error is shown.
                    faceActivity.bindCamera(faceActivity.cameraProvider = (ProcessCameraProvider) faceActivity.cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException ignored) {
                }
                // When get() fails, cameraProvider keeps its earlier value, because the assignment
                // inside the bindCamera argument never runs.
                return;
            case 2:
                // The precondition is the same as task 1's: the activity's cameraProviderFuture
                // must exist before this task runs.
                FaceEnterActivity faceEnterActivity = (FaceEnterActivity) target;
                try {
                    // These are the same steps as task 1, for FaceEnterActivity.
                    faceEnterActivity.bindCamera(faceEnterActivity.cameraProvider = (ProcessCameraProvider) faceEnterActivity.cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException ignored) {
                }
                return;
            case 3:
                // hardwareActivity is the context for the toast, so the fragment must still be
                // attached to it when this runs.
                ColorFragment colorFragment = (ColorFragment) target;
                // After one successful train, the train button is dimmed and disabled and the next
                // button is enabled at full opacity. Training stays locked until something else
                // re-enables that button.
                Toast.makeText(colorFragment.hardwareActivity, "Color train successful!", Toast.LENGTH_SHORT).show();
                // The colour list is refreshed after the toast and before the buttons change
                // state.
                colorFragment.refreshColorList();
                // Hover is cleared before the button is disabled, so the disabled button does not
                // keep a hovered look.
                colorFragment.confirmButton.setHovered(false);
                colorFragment.confirmButton.setEnabled(false);
                colorFragment.confirmButton.setAlpha(0.5F);
                // The add button is enabled and marked hovered before its alpha goes back to 1.0,
                // which completes the swap of the two buttons' states.
                colorFragment.addButton.setEnabled(true);
                colorFragment.addButton.setHovered(true);
                colorFragment.addButton.setAlpha(1.0F);
                return;
            case 4: {
                // Ids 4 to 13 all run this same step, sending the activity's empty payload through
                // relayBytes. Changing one case does not change the others.
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                // relayBytes is static and receives both the activity and that activity's own
                // emptyPayload, so the payload always comes from the same activity instance.
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 5: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 6: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 7: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 8: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 9: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 10: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 11: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 12: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            case 13: {
                RemotePlayActivity remotePlayActivity = ((RemotePlayTouchListener) target).activity;
                RemotePlayActivity.relayBytes(remotePlayActivity, remotePlayActivity.emptyPayload);
                return;
            }

            // The target is a DispatchTimerTask, and the fragment is reached through its target
            // field. Any other wrapper type throws ClassCastException.
            case 14:
                // Rebuilds the bar chart from the latest readings. Bars are appended in order,
                // their x positions come from index[0], and indexList collects the matching port
                // labels.
                BarGraphFragment2 sensorGraph = (BarGraphFragment2) ((DispatchTimerTask) target).target;

                // Get current ChartData from chart
                sensorGraph.chartData = (ChartData) sensorGraph.chart.getData();
                // toggleList is cleared even when the chart has no data. In that case the chart is
                // left as it is and toggleList stays empty.
                sensorGraph.toggleList.clear();
                // A fresh list is built on every run. Checked ports pass it to D_2.c along with
                // the current index, and unchecked but set ports add their sensorColors entry to
                // it directly. It then becomes the builder's colors.
                ArrayList<Integer> indexList = new ArrayList<>();

                // Proceed only if chartData is not null
                if (sensorGraph.chartData != null) {
                    // valueList is replaced only when chart data exists. Earlier entries are
                    // dropped with the old list, and anything still holding that old list keeps
                    // its contents.
                    sensorGraph.valueList = new ArrayList<>();  // Initialize or clear valueList

                    // ---- Case 1: Board type is ACE ----
                    if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {

                        // ---- Sub-case 1: firmwareVersion < 1000 ----
                        if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                            // index[0] is the x position of the next bar and restarts at 0 on
                            // every run. After each checked port it takes the value returned by
                            // D_2.c.
                            final int[] index = {0};

                            // ---- Sub-sub-case: iterate over every toggle ----
                            if (sensorGraph.paused) {
                                // While paused, all 17 legacy toggles are scanned in port order.
                                // Otherwise only selectedIndices are visited, in that set's own
                                // iteration order, so bar order follows the set.
                                for (int i = 0; i < 17; i++) {
                                    // legacyToggles, sensorReadings and sensorColors are indexed
                                    // by the same i, so they must line up port for port.
                                    if (sensorGraph.legacyToggles[i].isChecked()) {
                                        // One checked toggle at port 8 yields three bars, from
                                        // readings 8, 17 and 18, labelled with ports 8, 17 and 18.
                                        // sensorReadings and sensorColors therefore need at least
                                        // 19 entries here.
                                        if (i == 8) {
                                            // Add and store values/labels for port 8, 17, 18
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[8]));
                                            // toggleList receives one value for every ChartEntry
                                            // added to valueList, in the same order. The two lists
                                            // stay the same length.
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[8]);
                                            // secondIndex and thirdIndex are both computed from
                                            // the unchanged index[0], with a last argument of 1
                                            // and then 2. Only the third call, with 3, writes
                                            // index[0] back.
                                            int secondIndex = D_2.c(sensorGraph.sensorColors[8], indexList, index[0], 1);

                                            sensorGraph.valueList.add(new ChartEntry(secondIndex, sensorGraph.sensorReadings[17]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[17]);
                                            int thirdIndex = D_2.c(sensorGraph.sensorColors[17], indexList, index[0], 2);

                                            sensorGraph.valueList.add(new ChartEntry(thirdIndex, sensorGraph.sensorReadings[18]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[18]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[18], indexList, index[0], 3);
                                        } else if (i == 1) {
                                            // Port 1 is plotted as a temperature. The raw reading
                                            // goes through convertThermistorTemp, is multiplied by
                                            // scale, and then has kelvinOffset subtracted.
                                            // Example: converted 300.0, scale 1.0 and kelvinOffset
                                            // 273.15 give 26.85.
                                            Log.d("response_temp", String.valueOf(sensorGraph.sensorReadings[i]));
                                            // The logs before and after the conversion record the
                                            // raw reading, then the converted value next to the
                                            // final temperature, once per refresh of port 1.
                                            float converted = SensorGraphFragment.convertThermistorTemp(sensorGraph.sensorReadings[i]);
                                            float temperatureC = (converted * sensorGraph.scale) - sensorGraph.kelvinOffset;
                                            Log.d("temperatureC_&_K", temperatureC + ", " + converted);
                                            sensorGraph.valueList.add(new ChartEntry(index[0], temperatureC));
                                            // For port 1, toggleList holds the converted
                                            // temperature rather than the raw reading, unlike
                                            // every other port on this path.
                                            sensorGraph.toggleList.add(temperatureC);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        } else {
                                            // General sensors
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                            // An ordinary checked port yields exactly one bar at
                                            // the current index. D_2.c is then called with a last
                                            // argument of 1 and its result becomes the next index.
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        }
                                    } else if (i > 8 && StringHelpers.isMapValueEqual(i, 9, sensorGraph.portValues, true)) {
                                        // Unchecked toggle whose port value is set
                                        sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                        // An unchecked port above 8 still gets a bar when its port
                                        // value is set. It takes exactly one slot, so index
                                        // advances by one and its port label goes straight into
                                        // indexList.
                                        indexList.add(sensorGraph.sensorColors[i]);
                                        // Only the unchecked-but-set path advances index by a
                                        // plain increment. Checked ports take their next index
                                        // from D_2.c.
                                        sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                        index[0]++;
                                    }
                                }
                            }
                            // ---- Sub-sub-case: iterate over the selected indices ----
                            else {
                                // Every selected index must be below 17 here, because it indexes
                                // legacyToggles directly.
                                for (Integer i : (Iterable<Integer>) sensorGraph.selectedIndices) {
                                    // Only ports in selectedIndices are visited. A selected port
                                    // with its toggle off and no set port value adds nothing.
                                    if (sensorGraph.legacyToggles[i].isChecked()) {
                                        if (i == 8) {
                                            // Port 8 is expanded here exactly as in the paused
                                            // loop: readings 8, 17 and 18, with sensorColors 8, 17
                                            // and 18 passed to D_2.c.
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[8]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[8]);
                                            int secondIndex = D_2.c(sensorGraph.sensorColors[8], indexList, index[0], 1);

                                            sensorGraph.valueList.add(new ChartEntry(secondIndex, sensorGraph.sensorReadings[17]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[17]);
                                            int thirdIndex = D_2.c(sensorGraph.sensorColors[17], indexList, index[0], 2);

                                            sensorGraph.valueList.add(new ChartEntry(thirdIndex, sensorGraph.sensorReadings[18]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[18]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[18], indexList, index[0], 3);
                                        } else if (i == 1) {
                                            // The temperature step is the same as in the paused
                                            // loop, so scale and kelvinOffset act identically in
                                            // both modes.
                                            Log.d("response_temp", String.valueOf(sensorGraph.sensorReadings[i]));
                                            float converted = SensorGraphFragment.convertThermistorTemp(sensorGraph.sensorReadings[i]);
                                            float temperatureC = (converted * sensorGraph.scale) - sensorGraph.kelvinOffset;
                                            Log.d("temperatureC_&_K", temperatureC + ", " + converted);
                                            sensorGraph.valueList.add(new ChartEntry(index[0], temperatureC));
                                            sensorGraph.toggleList.add(temperatureC);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        } else {
                                            // Ordinary selected ports each add one bar and one
                                            // toggleList value.
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        }
                                    } else if (i > 8 && Boolean.TRUE.equals(sensorGraph.portValues.get(i - 9))) {
                                        // portValues is offset by 9 here, so port 9 reads entry 0
                                        // and port 12 reads entry 3. A null entry counts as unset
                                        // because Boolean.TRUE.equals(null) is false.
                                        sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                        // The colour goes straight into indexList and the index
                                        // rises by one, as in the paused form of this check.
                                        indexList.add(sensorGraph.sensorColors[i]);
                                        sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                        index[0]++;
                                    }
                                }
                            }

                        } else {
                            // ---- Sub-case 2: firmwareVersion >= 1000 ----
                            final int[] index = {0};

                            // ---- Sub-sub-case: iterate over every toggle ----
                            if (sensorGraph.paused) {
                                // With firmware 1000 or later the ACE board has 29 toggles.
                                // Unchecked ports above 16 use portValues offset by 17, so port 20
                                // reads entry 3.
                                for (int i = 0; i < 29; i++) {
                                    // aceToggles must have at least 29 entries, and sensorColors
                                    // must cover ports 0 to 28.
                                    if (sensorGraph.aceToggles[i].isChecked()) {
                                        // Port 10 expands to three bars from readings 10, 29 and
                                        // 30, labelled with ports 10, 9 and 8 in that order.
                                        // sensorReadings needs at least 31 entries on this path.
                                        if (i == 10) {
                                            // All three bars take their x from D_2.c calls on the
                                            // same base index[0], with last arguments 1, 2 and 3.
                                            // The port 8 expansion on older firmware works the
                                            // same way.
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[10]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[10]);
                                            int secondIndex = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);

                                            sensorGraph.valueList.add(new ChartEntry(secondIndex, sensorGraph.sensorReadings[29]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[29]);
                                            int thirdIndex = D_2.c(sensorGraph.sensorColors[i - 1], indexList, index[0], 2);

                                            sensorGraph.valueList.add(new ChartEntry(thirdIndex, sensorGraph.sensorReadings[30]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[30]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i - 2], indexList, index[0], 3);

                                        } else if (i == 1) {
                                            // Port 1 is converted exactly as on older firmware,
                                            // using the fragment's scale and kelvinOffset.
                                            Log.d("response_temp", String.valueOf(sensorGraph.sensorReadings[i]));
                                            float converted = SensorGraphFragment.convertThermistorTemp(sensorGraph.sensorReadings[i]);
                                            float temperatureC = (converted * sensorGraph.scale) - sensorGraph.kelvinOffset;
                                            Log.d("temperatureC_&_K", temperatureC + ", " + converted);
                                            sensorGraph.valueList.add(new ChartEntry(index[0], temperatureC));
                                            sensorGraph.toggleList.add(temperatureC);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        } else {
                                            // Every other checked port, including 29 and 30 when
                                            // their own toggles are on, adds one bar with its own
                                            // reading.
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        }
                                    } else if (i > 16 && StringHelpers.isMapValueEqual(i, 17, sensorGraph.portValues, true)) {
                                        // With its toggle off, a port above 16 adds one bar, and
                                        // its colour goes directly into indexList.
                                        sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                        indexList.add(sensorGraph.sensorColors[i]);
                                        sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                        index[0]++;
                                    }
                                }
                            }
                            // ---- Sub-sub-case: iterate over the selected indices ----
                            else {
                                // Every selected index must be below 29 here, because it indexes
                                // aceToggles directly.
                                for (Integer i : (Iterable<Integer>) sensorGraph.selectedIndices) {
                                    // aceToggles is indexed by the selected value, so each
                                    // selected port must be a valid index into aceToggles,
                                    // sensorReadings and sensorColors.
                                    if (sensorGraph.aceToggles[i].isChecked()) {
                                        if (i == 10) {
                                            // This is the same three-bar expansion for port 10 as
                                            // in the paused loop.
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[10]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[10]);
                                            int secondIndex = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);

                                            sensorGraph.valueList.add(new ChartEntry(secondIndex, sensorGraph.sensorReadings[29]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[29]);
                                            int thirdIndex = D_2.c(sensorGraph.sensorColors[i - 1], indexList, index[0], 2);

                                            sensorGraph.valueList.add(new ChartEntry(thirdIndex, sensorGraph.sensorReadings[30]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[30]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i - 2], indexList, index[0], 3);

                                        } else if (i == 1) {
                                            // The temperature path for port 1 does not depend on
                                            // the mode.
                                            Log.d("response_temp", String.valueOf(sensorGraph.sensorReadings[i]));
                                            float converted = SensorGraphFragment.convertThermistorTemp(sensorGraph.sensorReadings[i]);
                                            float temperatureC = (converted * sensorGraph.scale) - sensorGraph.kelvinOffset;
                                            Log.d("temperatureC_&_K", temperatureC + ", " + converted);
                                            sensorGraph.valueList.add(new ChartEntry(index[0], temperatureC));
                                            sensorGraph.toggleList.add(temperatureC);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        } else {
                                            // This is the single-bar path for every other checked
                                            // port.
                                            sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                            sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                            index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                        }
                                    } else if (i > 16 && Boolean.TRUE.equals(sensorGraph.portValues.get(i - 17))) {
                                        // This uses the same offset of 17 as the paused branch, so
                                        // port 17 reads portValues entry 0.
                                        sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                        indexList.add(sensorGraph.sensorColors[i]);
                                        sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                        index[0]++;
                                    }
                                }
                            }
                        }
                    }
                    // ---- Case 2: Board type is ROBO_KI ----
                    else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {

                        // As on the other boards, the x position restarts at 0 on every refresh.
                        final int[] index = {0};

                        // ---- Sub-case: iterate over every toggle ----
                        if (sensorGraph.paused) {
                            // ROBOKI has 6 toggles. Unchecked ports from 2 up use portValues
                            // offset by 2, so port 5 reads entry 3. No port expands to several
                            // bars and no temperature conversion is applied.
                            for (int i = 0; i < 6; i++) {
                                // robokiToggles, sensorReadings and sensorColors must each have at
                                // least 6 entries for this loop.
                                if (sensorGraph.roboKiToggles[i].isChecked()) {
                                    // A checked port adds one bar at the current index. D_2.c,
                                    // with a last argument of 1, supplies the next index.
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                } else if (i > 1 && StringHelpers.isMapValueEqual(i, 2, sensorGraph.portValues, true)) {
                                    // With its toggle off, port 2 or higher is plotted when its
                                    // port value is set, and the index rises by exactly one.
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    indexList.add(sensorGraph.sensorColors[i]);
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0]++;
                                }
                            }
                        }
                        // ---- Sub-case: iterate over the selected indices ----
                        else {
                            // Each selected index must be valid for robokiToggles, sensorReadings
                            // and sensorColors.
                            for (Integer i : (Iterable<Integer>) sensorGraph.selectedIndices) {
                                if (sensorGraph.roboKiToggles[i].isChecked()) {
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                } else if (i > 1 && Boolean.TRUE.equals(sensorGraph.portValues.get(i - 2))) {
                                    // In this selected form the port value is read with
                                    // portValues.get(i - 2). A null entry counts as unset.
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    indexList.add(sensorGraph.sensorColors[i]);
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0]++;
                                }
                            }
                        }
                    }
                    // ---- Case 3: Default Sensor Board ----
                    else {
                        // The index again starts at 0, so bar positions depend only on this run's
                        // ports.
                        final int[] index = {0};

                        // ---- Sub-case: iterate over every toggle ----
                        if (sensorGraph.paused) {
                            // The default board takes its toggle count and analog start from the
                            // fragment. Ports from analogOffset up can be plotted without their
                            // toggle when their port value is set.
                            for (int i = 0; i < sensorGraph.toggleCount; i++) {
                                // defaultToggles, sensorReadings and sensorColors must each have
                                // at least toggleCount entries.
                                if (sensorGraph.defaultToggles[i].isChecked()) {
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                } else if (i >= sensorGraph.analogOffset && StringHelpers.isMapValueEqual(i, sensorGraph.analogOffset, sensorGraph.portValues, true)) {
                                    // This check uses analogOffset both as the lower bound and as
                                    // the offset passed to StringHelpers, so the two always move
                                    // together.
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    indexList.add(sensorGraph.sensorColors[i]);
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0]++;
                                }
                            }
                        }
                        // ---- Sub-case: iterate over the selected indices ----
                        else {
                            // Unlike the other boards, this branch uses the same StringHelpers
                            // check in both the paused and the selected modes.
                            for (Integer i : (Iterable<Integer>) sensorGraph.selectedIndices) {
                                // Each selected index must be a valid index into defaultToggles,
                                // sensorReadings and sensorColors.
                                if (sensorGraph.defaultToggles[i].isChecked()) {
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0] = D_2.c(sensorGraph.sensorColors[i], indexList, index[0], 1);
                                } else if (i >= sensorGraph.analogOffset && StringHelpers.isMapValueEqual(i, sensorGraph.analogOffset, sensorGraph.portValues, true)) {
                                    // The unchecked path takes one slot and puts its colour
                                    // directly into indexList.
                                    sensorGraph.valueList.add(new ChartEntry(index[0], sensorGraph.sensorReadings[i]));
                                    indexList.add(sensorGraph.sensorColors[i]);
                                    sensorGraph.toggleList.add(sensorGraph.sensorReadings[i]);
                                    index[0]++;
                                }
                            }
                        }
                    }

                    // Create new ChartDataBuilder with the collected entries
                    ChartDataBuilder chartDataBuilder = new ChartDataBuilder(sensorGraph.valueList);

                    // Set the labels
                    chartDataBuilder.colors = indexList;

                    // Create the ChartData object
                    ChartData barData = new ChartData(chartDataBuilder);

                    // Set bar width
                    barData.barWidth = 1.0F;

                    // Set the data on the chart
                    sensorGraph.chart.setData(barData);

                    // Redraw the chart
                    sensorGraph.chart.invalidate();
                }
                // When the chart had no data, nothing was rebuilt. valueList then keeps the
                // previous run's entries while toggleList is already empty.
                return;

            case 15:
                // refreshChart unwraps target the same way task 14 does, through a
                // DispatchTimerTask, but expects a SensorGraphFragment inside it.
                refreshChart();
                return;
            case 16:
                // Restores the toggle grid from AppState. It only ever checks toggles and switches
                // and never unchecks them, so views already checked stay checked.
                ToggleGridFragment toggleGridFragment = (ToggleGridFragment) this.target;
                // The board type is read again for each comparison rather than once, so every
                // check sees AppContext's current state.
                if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
                    // firmwareVersion must parse as a decimal integer, otherwise parseInt throws
                    // NumberFormatException. Below 1000 the 8 small toggles are used, and from
                    // 1000 up the 12 large ones.
                    if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                        // smallToggles and smallSwitches need at least 8 entries. The checks for
                        // ports 2 to 4 also read sensorStates up to index 4.
                        for (int i = 0; i < 8; i++) {
                            // Nothing is restored while either the toggle list or the switch list
                            // is empty. The check sits inside the loop, so it is repeated for
                            // every port.
                            if (AppState.outputStates.size() != 0 && AppState.switchStates.size() != 0) {
                                // Input ports 2, 3 and 4 in use make small toggles 0, 2 and 4
                                // unclickable. Entries 3 and 4 are unboxed straight from
                                // sensorStates, so they must be present and non-null when the
                                // state lists are non-empty.
                                if (i == 2 && Boolean.TRUE.equals(AppState.sensorStates.get(2))) {
                                    // Port 2 goes through Boolean.TRUE.equals, so an absent value
                                    // there counts as not in use.
                                    toggleGridFragment.smallToggles[0].setClickable(false);
                                }
                                if (i == 3 && AppState.sensorStates.get(3)) {
                                    toggleGridFragment.smallToggles[2].setClickable(false);
                                }
                                if (i == 4 && AppState.sensorStates.get(4)) {
                                    toggleGridFragment.smallToggles[4].setClickable(false);
                                }
                                // Whether a toggle is restored depends only on D_2.w over
                                // outputStates. Any clickability change above happens whether or
                                // not it is restored.
                                if (D_2.w(i, AppState.outputStates, true)) {
                                    toggleGridFragment.smallToggles[i].setChecked(true);
                                    // The background resource is set only on toggles being
                                    // restored here. This branch never puts an earlier background
                                    // back.
                                    toggleGridFragment.smallToggles[i].setBackgroundResource(2131231043);
                                    // A switch is turned on only when its toggle is on, and a null
                                    // switch state counts as off.
                                    if (Boolean.TRUE.equals(AppState.switchStates.get(i))) {
                                        // switchStates is read at the same index as the toggle, so
                                        // the two lists are taken as running in parallel.
                                        toggleGridFragment.smallSwitches[i].setChecked(true);
                                    }
                                }
                            }
                        }
                    } else {
                        // This loop never reads sensorStates, so on newer firmware no toggle is
                        // made unclickable. largeToggles and largeSwitches need 12 entries.
                        for (int i = 0; i < 12; i++) {
                            if (AppState.outputStates.size() != 0 && AppState.switchStates.size() != 0) {
                                if (D_2.w(i, AppState.outputStates, true)) {
                                    // These are the same restore steps as for the small views,
                                    // applied to the large ones.
                                    toggleGridFragment.largeToggles[i].setChecked(true);
                                    toggleGridFragment.largeToggles[i].setBackgroundResource(2131231043);
                                    if (Boolean.TRUE.equals(AppState.switchStates.get(i))) {
                                        toggleGridFragment.largeSwitches[i].setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    // ROBOKI uses the 4 compact toggles and switches.
                    for (int i = 0; i < 4; i++) {
                        // isEmpty and size() != 0 test the same thing. Both forms require
                        // outputStates and switchStates to be non-empty.
                        if (!AppState.outputStates.isEmpty() && AppState.switchStates.size() != 0) {
                            if (D_2.w(i, AppState.outputStates, true)) {
                                // A compact toggle is checked and given its background before its
                                // switch is considered.
                                toggleGridFragment.compactToggles[i].setChecked(true);
                                toggleGridFragment.compactToggles[i].setBackgroundResource(2131231043);
                                if (Boolean.TRUE.equals(AppState.switchStates.get(i))) {
                                    toggleGridFragment.compactSwitches[i].setChecked(true);
                                }
                            }
                        }
                    }
                } else {
                    // On the default board firmware below 1000 restores 8 medium toggles and 1000
                    // or later restores 6. Both use the same medium views.
                    if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                        // mediumToggles and mediumSwitches must have at least 8 entries for this
                        // loop.
                        for (int i = 0; i < 8; i++) {
                            if (!AppState.outputStates.isEmpty() && AppState.switchStates.size() != 0) {
                                if (D_2.w(i, AppState.outputStates, true)) {
                                    toggleGridFragment.mediumToggles[i].setChecked(true);
                                    toggleGridFragment.mediumToggles[i].setBackgroundResource(2131231043);
                                    if (Boolean.TRUE.equals(AppState.switchStates.get(i))) {
                                        toggleGridFragment.mediumSwitches[i].setChecked(true);
                                    }
                                }
                            }
                        }
                    } else {
                        // With newer firmware only the first 6 medium views are visited, so
                        // entries 6 and 7 are never touched here.
                        for (int i = 0; i < 6; i++) {
                            if (!AppState.outputStates.isEmpty() && AppState.switchStates.size() != 0) {
                                if (D_2.w(i, AppState.outputStates, true)) {
                                    toggleGridFragment.mediumToggles[i].setChecked(true);
                                    toggleGridFragment.mediumToggles[i].setBackgroundResource(2131231043);
                                    if (Boolean.TRUE.equals(AppState.switchStates.get(i))) {
                                        toggleGridFragment.mediumSwitches[i].setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
                return;

            case 17:
                // The handler is reached through ActionClickListener's target. A target of any
                // other type throws ClassCastException.
                ButtonClickHandler dataPacketHandler = (ButtonClickHandler) ((ActionClickListener) target).target;
                // Only postProcessTask is cleared. Nothing is cancelled or run, and code that
                // reads the field later finds null.
                dataPacketHandler.host.postProcessTask = null;
                return;
            case 18:
                // setupTimer.activity must be set, because it is used below without a null check.
                LivePreviewTimer setupTimer = (LivePreviewTimer) target;

                // Construct the command byte array: 'B', 'L', followed by 5 zero bytes
                byte[] nLEn2 = new byte[7];
                nLEn2[0] = 'B';
                nLEn2[1] = 'L';
                for (int i = 0; i < 5; i++) {
                    nLEn2[i + 2] = (byte) 0;
                }

                // This is the same 7-byte 'B' 'L' command as task 0, sent through the live preview
                // activity's sendBytes.
                setupTimer.activity.sendBytes(nLEn2);

                return;
            case 19:

                // The activity is reached through the ItemSelectListener's target field.
                LivePreviewActivity livePreviewActivity = (LivePreviewActivity) ((ItemSelectListener) target).target;

                // In Text mode the label is shown and the controls hidden. Any other mode does the
                // reverse and shows that mode's byte from modeValues.
                if ("Text".equals(String.valueOf(livePreviewActivity.modeSpinner.getSelectedItem()))) {
                    // In Text mode statusText is left untouched, so it keeps whatever it last
                    // showed.
                    livePreviewActivity.leftLabel.setVisibility(View.VISIBLE);
                    livePreviewActivity.controlsLayout.setVisibility(View.GONE);
                } else {
                    livePreviewActivity.controlsLayout.setVisibility(View.VISIBLE);

                    livePreviewActivity.leftLabel.setVisibility(View.GONE);

                    // The selection must be non-null in this branch, because toString is called on
                    // it directly. The Text check above goes through String.valueOf instead.
                    String selectedMode = livePreviewActivity.modeSpinner.getSelectedItem().toString();

                    // Maps the five mode names to positions 0 to 4 of receivedBytes, so pcReceivedBtTx3
                    // gives 2. The selected item must match one of them, since -1 is not a valid
                    // array index.
                    int modeIndex = selectedMode.equals(AppSharedState.pcReceivedBtTx1) ? 0 :
                            selectedMode.equals(AppSharedState.pcReceivedBtTx2) ? 1 :
                                    selectedMode.equals(AppSharedState.pcReceivedBtTx3) ? 2 :
                                            selectedMode.equals(AppSharedState.pcReceivedBtTx4) ? 3 :
                                                    selectedMode.equals(AppSharedState.pcReceivedBtTx5) ? 4 : -1;

                    // receivedBytes must have at least 5 entries. Java bytes are signed, so a
                    // stored 200 is shown as -56.
                    byte byteValue = AppState.receivedBytes[modeIndex];
                    livePreviewActivity.statusText.setText(String.valueOf(byteValue));

                }

                return;
            case 20:
                // The holder's executor must be a TaskExecutor. The submitted AdapterCallback gets
                // the holder and the fixed value 25.
                TaskHolder taskHolder = (TaskHolder) target;
                ((TaskExecutor) taskHolder.executor).submit(new AdapterCallback(taskHolder, 25));
                return;
            case 21:
                ((androidx.camera.core.impl.j_2) target).a();
                return;
            // This is the only id the two-argument constructor builds. The call on the k0_2 target
            // is its whole effect.
            case 22:
                l0_2 sessionError = l0_2.SESSION_ERROR_SURFACE_NEEDS_RESET;
                ((k0_2) target).a();
                return;
            case 23:
                // The closed flag is checked once, without a lock, before the controller is used.
                SessionHandler sessionHandler = (SessionHandler) target;
                // A closed handler ignores this callback entirely.
                if (sessionHandler.closed) {
                    return;
                }
                // E3_2.f receives null and whether the session state is REOPENING, and runs before
                // reopen or close is chosen.
                E3_2.f(null, ((SessionController) sessionHandler.controller).session.state == app.camera.CameraState.REOPENING);
                // When the controller is ready the session is reopened, otherwise it is closed.
                // Either way the session is acted on and never left as it was.
                if (((SessionController) sessionHandler.controller).isReadyToReopen()) {
                    ((SessionController) sessionHandler.controller).session.reopen(true);
                } else {
                    ((SessionController) sessionHandler.controller).session.close(true);
                }
                return;
            case 24:
                // LinkedHashSet iterates in insertion order, so fragments are dispatched in the
                // order they were added.
                for (ControlFragment controlFragment : (LinkedHashSet<ControlFragment>) target) {
                    // Each fragment is passed itself as the argument of dispatch.
                    controlFragment.dispatch(controlFragment);
                }
                return;
            // The target is cast twice and passed to its own update method as the argument.
            case 25:
                ((ControlFragment) target).update((ControlFragment) target);
                return;
            case 26:
                // dispose is a static method of ComponentKind, and the target is handed to it.
                ComponentKind.dispose((ComponentKind) target);
                return;
            case 27:
                ((ServiceLifecycle) target).stop();
                // stop is called on the target as it is, with no check of its current state.
                return;
            case 28:
                // Only NOT_GENERATED and ATTEMPT_MIGRATION records get a new token, are marked
                // UNREGISTERED and are saved. Every other stored record passes through unchanged.
                TokenRegistrar tokenRegistrar = (TokenRegistrar) target;
                // tokenInfo is declared outside the lock so it can be used after the block. If the
                // block throws, this method never reaches the lines that use it.
                TokenInfo tokenInfo;
                // The lock is reached through the class, so store reads and writes are serialized
                // across every TokenRegistrar instance.
                synchronized (TokenRegistrar.lock) {
                    // init runs under the lock, before the store is read.
                    FirebaseAppContext fa = tokenRegistrar.appContext;
                    fa.init();
                    // The f4_2 object comes from the app context. It may be null, so the finally
                    // block checks it before calling q().
                    f4_2 rh = f4_2.e(fa.context);
                    try {
                        TokenStore store = tokenRegistrar.store;
                        // The stored record is read afresh inside the lock, so every status check
                        // sees the latest save by any instance.
                        tokenInfo = store.read();
                        if (tokenInfo.status == RegistrationStatus.NOT_GENERATED
                                || tokenInfo.status == RegistrationStatus.ATTEMPT_MIGRATION) {
                            // generateToken receives the record as it was read, before its status
                            // changes.
                            String token = tokenRegistrar.generateToken(tokenInfo);
                            // A new record is built from the old one, and tokenInfo is reassigned
                            // so onResult sees the updated token and status.
                            TokenInfoBuilder builder = tokenInfo.toBuilder();
                            builder.token = token;
                            builder.setRegistrationStatus(RegistrationStatus.UNREGISTERED);
                            tokenInfo = builder.build();
                            // The save happens before the lock is released, so no other thread can
                            // read the old NOT_GENERATED or ATTEMPT_MIGRATION status once this
                            // completes.
                            tokenRegistrar.store.save(tokenInfo);
                        }
                    } finally {
                        // rh.q() sits in finally, so it runs even when reading, generating or
                        // saving throws. Such an exception then skips onResult and the follow-up
                        // SessionTask.
                        if (rh != null) {
                            rh.q();
                        }
                    }
                }
                // The result callback and the follow-up task run outside the lock, so they do not
                // hold up other threads waiting on it.
                tokenRegistrar.onResult(tokenInfo);
                // The SessionTask is queued on the registrar's executor only after onResult has
                // returned.
                tokenRegistrar.executor.execute(new SessionTask(tokenRegistrar));
                return;
            default:
                // pending is cleared and the saved dialog taken under the lock. savedDialog is
                // nulled before dismiss, so a second run finds nothing and the same dialog is not
                // dismissed twice on this path.
                DeferredHandler deferredHandler = (DeferredHandler) target;
                // pending and savedDialog are read and written only while holding
                // deferredHandler.lock in this branch.
                synchronized (deferredHandler.lock) {
                    // pending is cleared even when no dialog is saved.
                    deferredHandler.pending = null;
                    if (deferredHandler.savedDialog != null) {
                        ActionSaveDialog save = deferredHandler.savedDialog;
                        deferredHandler.savedDialog = null;
                        deferredHandler.dismiss(save);
                    }
                }
                return;
        }
    }

    /**
     * Appends one point per active sensor to the live line chart, updates series visibility, and
     * scrolls to the newest data.
     */
    private void refreshChart() {
        // The local named target is the fragment. The field this.target remains the
        // DispatchTimerTask that wraps it.
        SensorGraphFragment target = (SensorGraphFragment) ((DispatchTimerTask) this.target).target;
        // The chart's existing data set is reused. A fresh one is created and attached only when
        // the chart has none.
        LineDataSet lineDataSet = (LineDataSet) target.chart.getData();
        // dataSet is first set to whatever the chart holds, possibly null, and is replaced just
        // below in that case. After this block dataSet is never null.
        target.dataSet = lineDataSet;
        if (lineDataSet == null) {
            LineDataSet createdDataSet = new LineDataSet();
            target.dataSet = createdDataSet;
            target.chart.setData(createdDataSet);
        }
        // strings and count are chosen together. count limits the loops below, and strings
        // supplies one label per index.
        String[] strings;
        int count;
        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            // firmwareVersion must parse as a decimal integer. count must not exceed the length of
            // the chosen names array, target.colors or target.entries.
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                strings = SensorGraphFragment.aceSensorNames;
                count = 17;
            } else {
                strings = SensorGraphFragment.allSensorNames;
                count = 29;
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            strings = SensorGraphFragment.robokiSensorNames;
            count = 6;
        } else {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                strings = SensorGraphFragment.legacySensorNames;
            } else {
                strings = SensorGraphFragment.sensorNames;
            }
            // On the default board the count comes from the fragment. Firmware only picks which
            // names array is used.
            count = target.sensorCount;
        }
        // Series are matched by label, so each sensor name must be unique. The first series with
        // that label is reused, and a missing one is created with the sensor's colour and
        // appended.
        for (int value = 0; value < count; ++value) {
            // dataSet is read again on each pass, and addSeries below can add to its entries, so a
            // later lookup can find a series added earlier in this loop.
            ChartData2 dataSet = target.dataSet;
            String sensorName = strings[value];
            // Find the series whose label matches this sensor name, -1 if none
            int i = 0;
            // Linear search by label. With entries labelled "A" and "B", "B" stops at i = 1, and
            // "C" runs off the end and ends with -1.
            while (true) {
                if (i >= dataSet.entries.size()) {
                    i = -1;
                    break;
                }
                if (sensorName.equals(dataSet.entries.get(i).label)) {
                    break;
                }
                ++i;
            }
            ChartEntrySeries set;
            // i is either -1 or a valid index here, so this guard chooses between reusing a series
            // and creating one.
            if (i >= 0 && i < dataSet.entries.size()) {
                set = (ChartEntrySeries) dataSet.entries.get(i);
            } else {
                set = null;
            }
            // entries is rewritten for every index on each refresh, so it always points at the
            // series now in the data set.
            target.entries[value] = set;
            if (set == null) {
                // The colour and the label come from the same index, so target.colors must be
                // ordered like the names array.
                target.entries[value] = SensorGraphFragment.createDataSet(target.colors[value], strings[value]);
                target.dataSet.addSeries(target.entries[value]);
            }
        }
        // entrySize is recomputed for each port from that port's own history list.
        int size2, entrySize;
        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                size2 = 17;
                for (int value2 = 0; value2 < size2; ++value2) {
                    // If the toggle for this index is checked OR the helper returns true,
                    // add it to the data set
                    if (target.aceShortToggles[value2].isChecked() || (value2 > 8 && StringHelpers.isMapValueEqual(value2, 9, target.portValueMap, true))) {
                        // The x position grows with the number of points stored for this port in
                        // dataMap, which is static and so shared by every SensorGraphFragment.
                        // Example: graphTimeOffset 0, 5 stored points and refreshInterval 2 give x =
                        // 10.
                        entrySize = SensorGraphFragment.dataMap.getOrDefault(value2, new ArrayList()).size();
                        // x depends on the number of stored points, and that number grows only
                        // through the selected-port paths below. An unselected port therefore
                        // keeps getting the same x.
                        float x = AppState.graphTimeOffset + entrySize * target.refreshInterval;
                        // Port 8 writes three points at the same x: reading 8 to series 8, reading
                        // 17 to series 7 and reading 18 to series 6. History for all three is kept
                        // only when port 8 itself is selected.
                        if (value2 == 8) {
                            target.dataSet.addPoint(new DataPoint(x, target.values[8]), value2);
                            target.dataSet.addPoint(new DataPoint(x, target.values[17]), value2 - 1);
                            target.dataSet.addPoint(new DataPoint(x, target.values[18]), value2 - 2);
                            // Only membership of port 8 is checked. The extra series 7 and 6 get
                            // history through port 8, whether or not they are selected themselves.
                            if (target.selectedIndices.contains(value2)) {
                                // Each history list is created only when missing, so existing
                                // history for 8, 7 and 6 is kept and added to.
                                if (!SensorGraphFragment.dataMap.containsKey(value2)) {
                                    SensorGraphFragment.dataMap.put(value2, new ArrayList<>());
                                }
                                if (!SensorGraphFragment.dataMap.containsKey(value2 - 1)) {
                                    SensorGraphFragment.dataMap.put(value2 - 1, new ArrayList<>());
                                }
                                if (!SensorGraphFragment.dataMap.containsKey(value2 - 2)) {
                                    SensorGraphFragment.dataMap.put(value2 - 2, new ArrayList<>());
                                }
                                SensorGraphFragment.dataMap.get(value2).add(new DataPoint(x, target.values[8]));
                                SensorGraphFragment.dataMap.get(value2 - 1).add(new DataPoint(x, target.values[17]));
                                SensorGraphFragment.dataMap.get(value2 - 2).add(new DataPoint(x, target.values[18]));
                            }
                        } else if (value2 == 1) {
                            // This is the same temperature conversion as the bar graph, but with
                            // scaleFactor and zeroOffset. Example: converted 300.0, scaleFactor
                            // 1.0 and zeroOffset 273.15 give 26.85.
                            float value3 = target.scaleFactor * SensorGraphFragment.convertThermistorTemp(target.values[value2]) - target.zeroOffset;
                            // The plotted point and the stored history hold the same converted
                            // value, so history matches what the chart shows.
                            target.dataSet.addPoint(new DataPoint(x, value3), value2);
                            // History in dataMap is kept only for ports that are in
                            // selectedIndices.
                            if (target.selectedIndices.contains(value2)) {
                                // The list is created on first use and appended to afterwards, one
                                // point per refresh while the port is selected.
                                if (!SensorGraphFragment.dataMap.containsKey(value2)) {
                                    SensorGraphFragment.dataMap.put(value2, new ArrayList<>());
                                }
                                SensorGraphFragment.dataMap.get(value2).add(new DataPoint(x, value3));
                            }
                        } else {
                            // An ordinary port plots its raw value at this port's series index.
                            target.dataSet.addPoint(new DataPoint(x, target.values[value2]), value2);
                            if (target.selectedIndices.contains(value2)) {
                                if (!SensorGraphFragment.dataMap.containsKey(value2)) {
                                    SensorGraphFragment.dataMap.put(value2, new ArrayList<>());
                                }
                                SensorGraphFragment.dataMap.get(value2).add(new DataPoint(x, target.values[value2]));
                            }
                        }
                    }
                    // A series is visible when select-all is on or its port is selected. Ports
                    // without a series are skipped.
                    if (target.dataSet.getDataSetByIndex(value2) == null) {
                        // A missing series skips only the visibility step. Any point added above
                        // has already gone in.
                        continue;
                    }
                    ((ChartEntrySeries) target.dataSet.getDataSetByIndex(value2)).visible = (target.selectAllMode || target.selectedIndices.contains(value2));
                }
            } else {
                // On newer firmware the loop covers 29 ports, so aceToggles and values must reach
                // index 28, and values must also reach 30 for port 10.
                size2 = 29;
                for (int value4 = 0; value4 < size2; ++value4) {

                    // If the toggle for this index is checked OR the helper returns true,
                    // add it to the data set
                    if (target.aceToggles[value4].isChecked() || (value4 > 16 && StringHelpers.isMapValueEqual(value4, 17, target.portValueMap, true))) {

                        // getOrDefault returns a new empty list without storing it, so a port with
                        // no history gives entrySize 0 and x equals graphTimeOffset.
                        entrySize = SensorGraphFragment.dataMap.getOrDefault(value4, new ArrayList()).size();
                        float x = AppState.graphTimeOffset + entrySize * target.refreshInterval;
                        // Port 10 writes readings 10, 29 and 30 to series 10, 9 and 8 at the same
                        // x. Their history is stored under the same three keys only when port 10
                        // is selected.
                        if (value4 == 10) {
                            target.dataSet.addPoint(new DataPoint(x, target.values[10]), value4);
                            target.dataSet.addPoint(new DataPoint(x, target.values[29]), value4 - 1);
                            target.dataSet.addPoint(new DataPoint(x, target.values[30]), value4 - 2);
                            // History for the three series is added only when port 10 itself is
                            // selected.
                            if (target.selectedIndices.contains(value4)) {
                                if (!SensorGraphFragment.dataMap.containsKey(value4)) {
                                    SensorGraphFragment.dataMap.put(value4, new ArrayList<>());
                                }
                                if (!SensorGraphFragment.dataMap.containsKey(value4 - 1)) {
                                    SensorGraphFragment.dataMap.put(value4 - 1, new ArrayList<>());
                                }
                                if (!SensorGraphFragment.dataMap.containsKey(value4 - 2)) {
                                    SensorGraphFragment.dataMap.put(value4 - 2, new ArrayList<>());
                                }
                                SensorGraphFragment.dataMap.get(value4).add(new DataPoint(x, target.values[10]));
                                SensorGraphFragment.dataMap.get(value4 - 1).add(new DataPoint(x, target.values[29]));
                                SensorGraphFragment.dataMap.get(value4 - 2).add(new DataPoint(x, target.values[30]));
                            }
                        } else if (value4 == 1) {
                            // Port 1 uses the same conversion as on older firmware: scaleFactor
                            // times the converted reading, minus zeroOffset.
                            float value5 = target.scaleFactor * SensorGraphFragment.convertThermistorTemp(target.values[value4]) - target.zeroOffset;
                            target.dataSet.addPoint(new DataPoint(x, value5), value4);
                            if (target.selectedIndices.contains(value4)) {
                                if (!SensorGraphFragment.dataMap.containsKey(value4)) {
                                    SensorGraphFragment.dataMap.put(value4, new ArrayList<>());
                                }
                                SensorGraphFragment.dataMap.get(value4).add(new DataPoint(x, value5));
                            }
                        } else {
                            // The raw value is plotted at its own series index, and history is
                            // stored for selected ports.
                            target.dataSet.addPoint(new DataPoint(x, target.values[value4]), value4);
                            if (target.selectedIndices.contains(value4)) {
                                if (!SensorGraphFragment.dataMap.containsKey(value4)) {
                                    SensorGraphFragment.dataMap.put(value4, new ArrayList<>());
                                }
                                SensorGraphFragment.dataMap.get(value4).add(new DataPoint(x, target.values[value4]));
                            }
                        }
                    }

                    // Visibility is set for every series that exists, even when no point was added
                    // this refresh.
                    if (target.dataSet.getDataSetByIndex(value4) == null) {
                        continue;
                    }
                    ((ChartEntrySeries) target.dataSet.getDataSetByIndex(value4)).visible = (target.selectAllMode || target.selectedIndices.contains(value4));

                }
            }

        } else {

            if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
                // size2 serves as the loop counter here, reusing the variable that holds the port
                // count in the ACE branch.
                for (size2 = 0; size2 < 6; ++size2) {

                    // If the toggle for this index is checked OR the helper returns true,
                    // add it to the data set
                    if (target.robokiToggles[size2].isChecked() || (size2 > 1 && StringHelpers.isMapValueEqual(size2, 2, target.portValueMap, true))) {
                        // As on ACE, x comes from the port's stored history count, so history and
                        // plot positions advance together.
                        entrySize = SensorGraphFragment.dataMap.getOrDefault(size2, new ArrayList()).size();
                        float x = AppState.graphTimeOffset + entrySize * target.refreshInterval;
                        target.dataSet.addPoint(new DataPoint(x, target.values[size2]), size2);
                        if (target.selectedIndices.contains(size2)) {
                            if (!SensorGraphFragment.dataMap.containsKey(size2)) {
                                SensorGraphFragment.dataMap.put(size2, new ArrayList<>());
                            }
                            SensorGraphFragment.dataMap.get(size2).add(new DataPoint(x, target.values[size2]));
                        }
                    }
                    // Any port with an existing series, even one not plotted this time, has its
                    // visibility updated.
                    if (target.dataSet.getDataSetByIndex(size2) == null) {
                        continue;
                    }
                    ((ChartEntrySeries) target.dataSet.getDataSetByIndex(size2)).visible = (target.selectAllMode || target.selectedIndices.contains(size2));
                }
            } else {
                // On the default board the count and analog start come from the fragment. Ports
                // from analogStartIndex up are plotted when their port value is set, even with the
                // toggle off.
                for (size2 = 0; size2 < target.sensorCount; ++size2) {
                    // defaultToggles and values must have at least sensorCount entries.
                    if (target.defaultToggles[size2].isChecked() || (size2 >= target.analogStartIndex && StringHelpers.isMapValueEqual(size2, target.analogStartIndex, target.portValueMap, true))) {
                        entrySize = SensorGraphFragment.dataMap.getOrDefault(size2, new ArrayList()).size();
                        float x = AppState.graphTimeOffset + entrySize * target.refreshInterval;
                        // Each plotted default-board port gets one point in its own series, and
                        // there is no temperature conversion.
                        target.dataSet.addPoint(new DataPoint(x, target.values[size2]), size2);
                        if (target.selectedIndices.contains(size2)) {
                            if (!SensorGraphFragment.dataMap.containsKey(size2)) {
                                SensorGraphFragment.dataMap.put(size2, new ArrayList<>());
                            }
                            SensorGraphFragment.dataMap.get(size2).add(new DataPoint(x, target.values[size2]));
                        }
                    }

                    // As in the other branches, a missing series skips only the visibility update.
                    if (target.dataSet.getDataSetByIndex(size2) == null) {
                        continue;
                    }
                    ((ChartEntrySeries) target.dataSet.getDataSetByIndex(size2)).visible = (target.selectAllMode || target.selectedIndices.contains(size2));
                }
            }
        }
        // The chart is notified once, after all points and visibility flags are set and before the
        // view range and position change.
        target.chart.notifyDataSetChanged();
        // The visible window spans at most six refresh steps, so refreshInterval 2 shows up to 12
        // x units.
        target.chart.setVisibleXRangeMaximum(target.refreshInterval * 6);
        // Scrolls to the total entry count times the interval, so 40 entries with interval 2 moves
        // the view to x = 80.
        target.chart.moveViewToX(target.dataSet.getEntryCount() * target.refreshInterval);
    }
}
