/*
 * Pairs a target object with an integer action code, so one Runnable type can carry many deferred
 * UI, camera, chart, speech and analytics steps. run() casts target to the type that the action
 * expects and works on that object's fields. The action code decides the target type, so a
 * mismatched pair fails with ClassCastException when run, not when built. Two constructors fix the
 * action (12 for P_2, 14 for a1) and ignore their second argument. Codes with no case of their own
 * fall to the default branch, which treats target as k4.n. Some cases chain: action 25 posts a new
 * action-24 instance to the UI thread, and action 1 hands the camera future to MultiTaskRunnable.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.View;
import app.chart.ChartData;
import app.chart.DataPoint;
import app.chart.DataSet;
import app.chart.AxisDependency;
import app.chart.ChartEntrySeries;
import app.chart.LineDataSet;
import app.chart.LineMode;
import chartutils.MathUtils;
import app.listeners.SpeechRecognitionListener;

import app.analytics.P0_2;
import app.analytics.P_2;
import app.analytics.S0_2;
import app.analytics.S_2;
import app.analytics.T0_2;
import app.analytics.U0_2;
import app.analytics.U_2;
import app.analytics.V0;
import app.analytics.a0_2;
import app.analytics.a1;
import app.analytics.f0_2;
import app.analytics.z0_2;

import app.bluetooth.receiver.DispatchTimerTask;

import app.graph.ui.TouchpadTouchListener;
import app.graph.ui.PortPanelFragment;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import app.appmode.ui.DetectionActivity2;
import app.appmode.ui.UiUpdateTask;

import app.calnelix.ui.ItemSelectListener;
import app.remoteplay.BluetoothUiRunnable;
import app.remoteplay.BluetoothStateUpdater;
import app.emotion.callbacks.LivePreviewUpdater;

import data.observers.ViewTaskRunnable;

import ui.handlers.AiCallbackListener;
import ui.handlers.AiWebBridge;

import tasks.DetectionResetTask;

import com.quavovex.bisoftsuite.fragments.TextTouchListener;
import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.Data.BarGraphWithNewUi;
import com.quavovex.bisoftsuite.fragments.Data.LineGraphWithnewUi;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.google.android.gms.internal.mlkit_vision_common.f4_2;
import com.fasterxml.jackson.annotation.D_2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code action}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(). Each value needs a target of the matching type; for example, 9
     * and 10 need a DispatchTimerTask whose own target is a bar or line graph.
     */
    public final int action;
    /**
     * Untyped; run() casts it for each action. Often it reaches through a wrapper
     * (ViewTaskRunnable, ActionClickListener, DetectionHolder) to the real owner.
     */
    public final Object target;

    /**
     * Fixed to action 12, which calls C() on the P_2's field a. The boolean has no effect.
     */
    public DispatchRunnable(P_2 target, boolean ignored) {
        this.action = 12;
        this.target = target;
    }

    /**
     * Fixed to action 14, the upload-service setup. The W1.e_2 argument is not stored.
     */
    public DispatchRunnable(a1 target, W1.e_2 ignored) {
        this.action = 14;
        this.target = target;
    }

    /**
     * General form; action must match the runtime type of target, or run() throws on the cast.
     */
    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Restarts into AICode: the intent sets HASHMAP to true, the current activity
                // finishes, then AICode starts. FaceButtonListener action 5 posts this 100 ms
                // after saving a face.
                FaceButtonListener faceButtonListener = (FaceButtonListener) this.target;
                Intent intent = new Intent(faceButtonListener.activity, AICode.class);
                intent.putExtra("HASHMAP", true);
                faceButtonListener.activity.finish();
                faceButtonListener.activity.startActivity(intent);
                return;
            // The future is requested again each time; MultiTaskRunnable action 2 handles it on
            // the main executor.
            case 1:
                FaceEnterActivity faceEnterActivity = (FaceEnterActivity) this.target;
                faceEnterActivity.cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(faceEnterActivity);
                // The listener runs only once the future completes, and on the main thread, so
                // camera binding waits for the provider.
                faceEnterActivity.cameraProviderFuture.addListener(new MultiTaskRunnable(faceEnterActivity, 2), androidx.core.content.ContextCompat.getMainExecutor(faceEnterActivity));
                return;
            case 2:
                com.bumptech.glide.r_2 glideManager = (com.bumptech.glide.r_2) this.target;
                glideManager.B.d(glideManager);
                return;
            case 3:
                // The target is a TextTouchListener. Its joystick field is cast to
                // CrawleeJoystick, and that screen's defaultPacket is sent unchanged.
                CrawleeJoystick crawleeJoystick = (CrawleeJoystick) ((TextTouchListener) this.target).joystick;
                crawleeJoystick.sendBytes(crawleeJoystick.defaultPacket);
                return;
            case 4:
                BluetoothUiRunnable bluetoothUiRunnable = (BluetoothUiRunnable) this.target;
                // Has the joystick screen send PLAY again first, and clears the app-wide
                // bluetoothBusy flag in the same step.
                bluetoothUiRunnable.owner.joystick.pendingPlay = true;
                AppState.bluetoothBusy = false;
                return;
            case 5:
                // Opens IconConnectActivity from the CrawleeJoystick held as the listener's
                // target. The joystick activity is not finished.
                ActionClickListener actionClickListener = (ActionClickListener) this.target;
                Intent intent2 = new Intent((CrawleeJoystick) actionClickListener.target, IconConnectActivity.class);
                ((CrawleeJoystick) actionClickListener.target).startActivity(intent2);
                return;
            case 6:
                // Dismisses the calibration dialog only when it exists and is showing. A run after
                // the dialog has closed, or a repeat run, does nothing.
                RemotePlayActivity remotePlayActivity = (RemotePlayActivity) ((ViewTaskRunnable) this.target).target;
                Dialog dialog = remotePlayActivity.calibrationDialog;
                if (dialog != null && dialog.isShowing()) {
                    remotePlayActivity.calibrationDialog.dismiss();
                    return;
                }
                return;
            case 7:
                // Same dismissal as action 6, but the activity is reached through the
                // BluetoothStateUpdater's receiver.
                RemotePlayActivity remotePlayActivity2 = ((BluetoothStateUpdater) ((ViewTaskRunnable) this.target).target).receiver.activity;
                Dialog dialog2 = remotePlayActivity2.calibrationDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    remotePlayActivity2.calibrationDialog.dismiss();
                    return;
                }
                return;
            case 8:
                // Same as action 5, but launched from RemotePlayActivity.
                ActionClickListener actionClickListener2 = (ActionClickListener) this.target;
                Intent intent3 = new Intent((RemotePlayActivity) actionClickListener2.target, IconConnectActivity.class);
                ((RemotePlayActivity) actionClickListener2.target).startActivity(intent3);
                return;
            case 9:
                // Rebuilds the whole bar chart from the 14 sensor slots on each run. dataPoints is
                // emptied and refilled with one value per slot, 0 for unchecked ones, while only
                // checked slots become bars.
                DispatchTimerTask dispatchTimerTask = (DispatchTimerTask) this.target;
                BarGraphWithNewUi barGraphWithNewUi = (BarGraphWithNewUi) dispatchTimerTask.target;
                barGraphWithNewUi.barData = (ChartData) barGraphWithNewUi.barChart.getData();
                ArrayList list = barGraphWithNewUi.dataPoints;
                Log.d("clear", "addEntry: " + list);
                list.clear();
                Log.d("clear1", "addEntry: " + list);
                // Collects one color per bar, in the same order as the bars in sensorList.
                ArrayList colors = new ArrayList<>();
                // When the chart has no data, nothing is rebuilt, but dataPoints has already been
                // cleared and is then refilled only in this branch, so it stays empty.
                if (barGraphWithNewUi.barData != null) {
                    barGraphWithNewUi.sensorList = new ArrayList<>();
                    // i2 is the x value of the next bar. It starts at 0 and changes only on
                    // checked slots, through D_2.c, so unchecked sensors leave no gaps between
                    // bars.
                    int i2 = 0;
                    for (int i3 = 0; i3 < 14; i3++) {
                        if (barGraphWithNewUi.sensorToggles[i3].isChecked()) {
                            barGraphWithNewUi.sensorList.add(new DataPoint(i2, barGraphWithNewUi.sensorValues[i3]));
                            list.add(Float.valueOf(barGraphWithNewUi.sensorValues[i3]));
                            i2 = D_2.c(barGraphWithNewUi.sensorColors[i3], colors, i2, 1);
                        } else {
                            // Unchecked sensors have their stored value zeroed, not just hidden,
                            // so the zero stays in sensorValues.
                            barGraphWithNewUi.sensorValues[i3] = 0.0f;
                            list.add(Float.valueOf(0.0f));
                        }
                    }
                    // A new DataSet and ChartData replace the old data on every run; barWidth is
                    // set before setData hands it to the chart.
                    DataSet barDataSet = new DataSet(barGraphWithNewUi.sensorList, null);
                    barDataSet.colors = colors;
                    ChartData newBarData = new ChartData(barDataSet);
                    newBarData.barWidth = 1.0f;
                    barGraphWithNewUi.barChart.setData(newBarData);
                    barGraphWithNewUi.barChart.invalidate();
                }
                // Invalidate and notifyDataSetChanged run even when barData was null.
                barGraphWithNewUi.barChart.invalidate();
                barGraphWithNewUi.barChart.notifyDataSetChanged();
                return;
            case 10:
                // Appends one point for each checked sensor to the line chart. Nothing happens
                // while the chart has no data.
                LineGraphWithnewUi lineGraphWithnewUi = (LineGraphWithnewUi) ((DispatchTimerTask) this.target).target;
                LineDataSet lineData = (LineDataSet) lineGraphWithnewUi.lineChart.getData();
                lineGraphWithnewUi.chartLineData = lineData;
                if (lineData != null) {
                    // Fills in any missing series among the first 14 indices, so dataSets[i] is
                    // never null afterwards. New series are styled as cubic lines and added to the
                    // chart data.
                    for (int i4 = 0; i4 < 14; i4++) {
                        lineGraphWithnewUi.dataSets[i4] = (ChartEntrySeries) lineGraphWithnewUi.chartLineData.getDataSetByIndex(i4);
                        if (lineGraphWithnewUi.dataSets[i4] == null) {
                            int i5 = lineGraphWithnewUi.sensorColors[i4];
                            String name = lineGraphWithnewUi.sensorNames[i4];
                            ChartEntrySeries series = new ChartEntrySeries(name);
                            series.axisDependency = AxisDependency.LEFT;
                            series.setColor(i5);
                            series.mode = LineMode.CUBIC_BEZIER;
                            series.cubicIntensity = 0.2f;
                            series.setCircleColor(i5);
                            series.applyCircleRadius();
                            series.applyFillAlpha();
                            series.highlightColor = Color.rgb(244, 117, 117);
                            series.setValueTextColor(-16777216);
                            series.valueTextSize = MathUtils.dpToPx(9.0f);
                            lineGraphWithnewUi.dataSets[i4] = series;
                            lineGraphWithnewUi.chartLineData.addSeries(series);
                        }
                    }
                    // Entries go in by sensor index, the same index used to fetch series with
                    // getDataSetByIndex(i4).
                    for (int i6 = 0; i6 < 14; i6++) {
                        if (lineGraphWithnewUi.sensorToggles[i6].isChecked()) {
                            // x is the series' current entry count, so each point lands right
                            // after that series' last one; for example, a series with 5 entries
                            // gets its next point at x = 5.
                            lineGraphWithnewUi.chartLineData.addPoint(new DataPoint(lineGraphWithnewUi.dataSets[i6].entries.size(), lineGraphWithnewUi.sensorValues[i6]), i6);
                            Log.d("reading", "addEntry: " + lineGraphWithnewUi.sensorValues[i6]);
                        }
                    }
                    lineGraphWithnewUi.lineChart.notifyDataSetChanged();
                    // Limits the window to 6 x units and moves it to getEntryCount(), which counts
                    // entries across the whole chart data.
                    lineGraphWithnewUi.lineChart.setVisibleXRangeMaximum(6.0f);
                    lineGraphWithnewUi.lineChart.moveViewToX(lineGraphWithnewUi.chartLineData.getEntryCount());
                    return;
                }
                return;
            case 11:
                // Restores the checked look of port buttons from AppState.checkedPorts, using a
                // different button set per board. ACE uses smallButtons below firmware 1000 and
                // portButtons otherwise, ROBOKI uses threeButtons, and any other board uses
                // altButtons.
                BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                BoardType aceType = BoardType.QUAVOVEX_ACE;
                PortPanelFragment portPanelFragment = (PortPanelFragment) this.target;
                if (boardType == aceType) {
                    // firmwareVersion must parse as an int; a non-numeric value throws
                    // NumberFormatException here.
                    if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                        // Below 1000, small buttons 2, 3 and 4 are checked against the output
                        // toggles 0, 2 and 4 (outputStates). When that check passes, the button is made
                        // unclickable, given a TouchpadTouchListener, and skipped for
                        // checked-state restore.
                        for (int i7 = 0; i7 < portPanelFragment.smallButtons.length; i7++) {
                            if (i7 == 2) {
                                Boolean locked = Boolean.TRUE;
                                if (D_2.w(0, AppState.outputStates, locked)) {
                                    portPanelFragment.smallButtons[i7].setClickable(false);
                                    portPanelFragment.smallButtons[i7].setOnTouchListener(new TouchpadTouchListener(this, 0));
                                    continue;
                                }
                            }
                            if (i7 == 3) {
                                Boolean locked = Boolean.TRUE;
                                if (D_2.w(2, AppState.outputStates, locked)) {
                                    portPanelFragment.smallButtons[i7].setClickable(false);
                                    portPanelFragment.smallButtons[i7].setOnTouchListener(new TouchpadTouchListener(this, 1));
                                    continue;
                                }
                            }
                            if (i7 == 4) {
                                Boolean locked = Boolean.TRUE;
                                if (D_2.w(4, AppState.outputStates, locked)) {
                                    portPanelFragment.smallButtons[i7].setClickable(false);
                                    portPanelFragment.smallButtons[i7].setOnTouchListener(new TouchpadTouchListener(this, 2));
                                    continue;
                                }
                            }
                            // Buttons other than 2 to 4, and 2 to 4 when their output check fails,
                            // take their checked state and checked icon from checkedPorts.
                            // Unmarked buttons are left as they are, not reset.
                            Boolean checked = Boolean.TRUE;
                            if (D_2.w(i7, AppState.checkedPorts, checked)) {
                                portPanelFragment.smallButtons[i7].setChecked(true);
                                portPanelFragment.smallButtons[i7].setBackgroundResource(portPanelFragment.smallIconsChecked[i7]);
                            }
                        }
                        return;
                    }
                    // The loop stops one short of portButtons.length, so the last button is never
                    // restored.
                    for (int i8 = 0; i8 < portPanelFragment.portButtons.length - 1; i8++) {
                        // Buttons 7 through 16 are locked as a group when outputStates index 6 or 7
                        // passes the check. A locked button keeps its unchecked look even if
                        // checkedPorts marks it.
                        if (i8 == 7 || i8 == 8 || i8 == 9 || i8 == 10 || i8 == 11 || i8 == 12 || i8 == 13 || i8 == 14 || i8 == 15 || i8 == 16) {
                            Boolean locked = Boolean.TRUE;
                            if (D_2.w(6, AppState.outputStates, locked) || D_2.w(7, AppState.outputStates, locked)) {
                                portPanelFragment.portButtons[i8].setClickable(false);
                                // Locked buttons get a ValueTouchListener carrying their own index
                                // and mode 2 in place of normal clicks.
                                portPanelFragment.portButtons[i8].setOnTouchListener(new com.quavovex.bisoftsuite.fragments.ValueTouchListener(this, i8, 2));
                                continue;
                            }
                        }
                        Boolean checked = Boolean.TRUE;
                        if (D_2.w(i8, AppState.checkedPorts, checked)) {
                            portPanelFragment.portButtons[i8].setChecked(true);
                            portPanelFragment.portButtons[i8].setBackgroundResource(portPanelFragment.portIconsAChecked[i8]);
                        }
                    }
                    return;
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    // Also skips the last threeButtons entry, whereas the altButtons loop below
                    // covers its full length.
                    for (int i9 = 0; i9 < portPanelFragment.threeButtons.length - 1; i9++) {
                        Boolean checked = Boolean.TRUE;
                        if (D_2.w(i9, AppState.checkedPorts, checked)) {
                            portPanelFragment.threeButtons[i9].setChecked(true);
                            portPanelFragment.threeButtons[i9].setBackgroundResource(portPanelFragment.threeIconsChecked[i9]);
                        }
                    }
                    return;
                } else {
                    for (int i10 = 0; i10 < portPanelFragment.altButtons.length; i10++) {
                        Boolean checked = Boolean.TRUE;
                        if (D_2.w(i10, AppState.checkedPorts, checked)) {
                            portPanelFragment.altButtons[i10].setChecked(true);
                            portPanelFragment.altButtons[i10].setBackgroundResource(portPanelFragment.altIconsChecked[i10]);
                        }
                    }
                    return;
                }
            case 12:
                ((P_2) this.target).a.C();
                return;
            case 13:
                // Runs when the app goes to the background. It logs that, sets settings.e1 to
                // true, and, unless analytics.F.M() holds, calls a() on the uploader's c and then
                // a(false, false, y). Finally it logs an _ab event with origin auto and an empty
                // bundle.
                S0_2 backgroundTask = (S0_2) this.target;
                f4_2 holder = backgroundTask.B;
                ((U0_2) holder.y_3).C();
                U0_2 lifecycle = (U0_2) holder.y_3;
                app.analytics.K_2 logger = ((f0_2) lifecycle.y).X;
                // Each f0_2 static call (j, g, i) is made on a member just before that member is
                // used.
                f0_2.j(logger);
                logger.b1.b("Application going to the background");
                f0_2 analytics = (f0_2) lifecycle.y;
                U_2 settings = analytics.G;
                f0_2.g(settings);
                settings.e1.a(true);
                Bundle bundle = new Bundle();
                if (!analytics.F.M()) {
                    S5.b uploader = lifecycle.E;
                    ((T0_2) uploader.c).a();
                    uploader.a(false, false, backgroundTask.y);
                }
                z0_2 events = analytics.d1;
                f0_2.i(events);
                events.K(backgroundTask.x, bundle, "auto", "_ab");
                return;
            case 14:
                // Builds the upload service's parts in a fixed order: W_2, store, config source,
                // P0_2, f4.b, O_2, V0, P_2. E() is called on each before it is stored. Then the
                // e1/f1 counters are checked, and Not all upload components initialized is logged
                // when the check fails.
                a1 uploadService = (a1) this.target;
                uploadService.c().C();
                uploadService.Z_3 = new app.analytics.W_2(uploadService);
                f4.l_2 store = new f4.l_2(uploadService);
                store.E();
                uploadService.B = store;
                f4.g_2 config = uploadService.J();
                a0_2 source = uploadService.x;
                F3.K_2.h(source);
                config.C = source;
                P0_2 p0 = new P0_2(uploadService);
                p0.E();
                uploadService.X = p0;
                f4.b component = new f4.b(uploadService);
                component.E();
                uploadService.E = component;
                app.analytics.O_2 counter = new app.analytics.O_2(uploadService, 1);
                counter.E();
                uploadService.G = counter;
                V0 v0 = new V0(uploadService);
                v0.E();
                uploadService.D = v0;
                uploadService.C = new P_2(uploadService);
                if (uploadService.e1 != uploadService.f1) {
                    app.analytics.K_2 uploadLogger = uploadService.f();
                    Integer initialized = uploadService.e1;
                    Integer expected = uploadService.f1;
                    uploadLogger.F.d("Not all upload components initialized", initialized, expected);
                }
                // a1 is set only after every part exists; store2.j0() then runs on the new store.
                uploadService.a1 = true;
                uploadService.c().C();
                f4.l_2 store2 = uploadService.B;
                a1.H(store2);
                store2.j0();
                // Only a stored value of 0 is replaced with the current time, so an existing
                // nonzero timestamp is kept.
                if (uploadService.X.G.a() == 0L) {
                    S_2 timestamp = uploadService.X.G;
                    uploadService.h();
                    timestamp.b(System.currentTimeMillis());
                }
                uploadService.C();
                return;
            case 15:
                ((AIActivity) this.target).finish();
                return;
            case 16:
                // Restarts speech listening only when the media player is not playing and
                // listening is not paused. Otherwise this run does nothing and does not retry.
                SpeechRecognitionListener speechRecognitionListener = (SpeechRecognitionListener) this.target;
                if (!((AIActivity) speechRecognitionListener.owner).mediaPlayer.isPlaying() && !AppState.listeningPaused) {
                    AIActivity aiActivity = (AIActivity) speechRecognitionListener.owner;
                    aiActivity.speechRecognizer.startListening(aiActivity.recognizerIntent);
                    return;
                }
                return;
            case 17:
                // Same check as action 16, but the activity comes from an AiCallbackListener
                // inside a ViewTaskRunnable. Actions 17 and 18 are identical.
                ViewTaskRunnable viewTaskRunnable = (ViewTaskRunnable) this.target;
                if (!((AiCallbackListener) viewTaskRunnable.target).activity.mediaPlayer.isPlaying() && !AppState.listeningPaused) {
                    AIActivity aiActivity2 = ((AiCallbackListener) viewTaskRunnable.target).activity;
                    aiActivity2.speechRecognizer.startListening(aiActivity2.recognizerIntent);
                    return;
                }
                return;
            case 18:
                ViewTaskRunnable viewTaskRunnable2 = (ViewTaskRunnable) this.target;
                if (!((AiCallbackListener) viewTaskRunnable2.target).activity.mediaPlayer.isPlaying() && !AppState.listeningPaused) {
                    AIActivity aiActivity3 = ((AiCallbackListener) viewTaskRunnable2.target).activity;
                    aiActivity3.speechRecognizer.startListening(aiActivity3.recognizerIntent);
                    return;
                }
                return;
            case 19:
                ((AiWebBridge) this.target).activity.listenButton.setEnabled(true);
                return;
            case 20:
                // Text mode shows infoText and hides bottomBar. Any other mode swaps the two and
                // shows the received byte for that mode in titleText.
                ItemSelectListener itemSelectListener = (ItemSelectListener) this.target;
                if ("Text".equals(((DetectionActivity2) itemSelectListener.target).modeSpinner.getSelectedItem())) {
                    ((DetectionActivity2) itemSelectListener.target).infoText.setVisibility(View.VISIBLE);
                    ((DetectionActivity2) itemSelectListener.target).bottomBar.setVisibility(View.GONE);
                    return;
                }
                ((DetectionActivity2) itemSelectListener.target).bottomBar.setVisibility(View.VISIBLE);
                ((DetectionActivity2) itemSelectListener.target).infoText.setVisibility(View.GONE);
                DetectionActivity2 detectionActivity2 = (DetectionActivity2) itemSelectListener.target;
                // The spinner label is mapped to an index into receivedBytes; the result is
                // unboxed with intValue(), so it must not be null.
                Integer index = DetectionActivity2.labelToIndex(((DetectionActivity2) itemSelectListener.target).modeSpinner.getSelectedItem().toString());
                // receivedBytes holds signed bytes, so frameCount starts in -128..127.
                detectionActivity2.frameCount = AppState.receivedBytes[index.intValue()];
                // Adds 256 to negative values to read the byte as unsigned; for example, -1
                // becomes 255 and -128 becomes 128.
                if (detectionActivity2.frameCount < 0) {
                    detectionActivity2.frameCount += 256;
                }
                ((DetectionActivity2) itemSelectListener.target).titleText.setText(String.valueOf(detectionActivity2.frameCount));
                Log.d("getResponse", String.valueOf(detectionActivity2.frameCount));
                return;
            case 21:
                // Locks on this runnable, so it only keeps two threads from running this same
                // instance at once.
                synchronized (this) {
                    if (((DetectionHolder) this.target).uri != null) {
                        // The detection bitmap is shown only when both uri and bitmap are set. The
                        // UI update, item selection and command send below happen in every case.
                        if (((DetectionHolder) this.target).bitmap != null) {
                            ((DetectionActivity2) ((DetectionHolder) this.target).host).handImage.setImageBitmap((Bitmap) ((DetectionHolder) this.target).bitmap);
                            ((DetectionActivity2) ((DetectionHolder) this.target).host).overlayBitmap = (Bitmap) ((DetectionHolder) this.target).bitmap;
                        }
                    }
                    ((DetectionActivity2) ((DetectionHolder) this.target).host).runOnUiThread(new UiUpdateTask((DetectionActivity2) ((DetectionHolder) this.target).host, 0));
                    // selectItem and sendCommand get the same value, so the selected item and the
                    // sent command match.
                    DetectionActivity2.selectItem((DetectionActivity2) ((DetectionHolder) this.target).host, ((DetectionHolder) this.target).value);
                    ((DetectionActivity2) ((DetectionHolder) this.target).host).sendCommand(((DetectionHolder) this.target).value);
                }
                return;
            // Resets the detection screen: infoText gets the literal text value, the header is
            // cleared, and handImage goes back to a fixed drawable resource.
            case 22:
                ((DetectionActivity2) ((DetectionResetTask) this.target).host).infoText.setText("value");
                ((DetectionActivity2) ((DetectionResetTask) this.target).host).headerText.setText("");
                ((DetectionActivity2) ((DetectionResetTask) this.target).host).handImage.setImageDrawable(((DetectionActivity2) ((DetectionResetTask) this.target).host).getDrawable(2131231098));
                return;
            case 23:
                // Uses the bitmap carried in the ViewTaskRunnable's data as both handImage and
                // overlayBitmap, then posts a UiUpdateTask.
                synchronized (this) {
                    ((DetectionActivity2) ((SpeechResultListener) ((ViewTaskRunnable) this.target).target).activity).handImage.setImageBitmap((Bitmap) ((ViewTaskRunnable) this.target).data);
                    ((DetectionActivity2) ((SpeechResultListener) ((ViewTaskRunnable) this.target).target).activity).overlayBitmap = (Bitmap) ((ViewTaskRunnable) this.target).data;
                    ((DetectionActivity2) ((SpeechResultListener) ((ViewTaskRunnable) this.target).target).activity).runOnUiThread(new UiUpdateTask((DetectionActivity2) ((SpeechResultListener) ((ViewTaskRunnable) this.target).target).activity, 0));
                }
                return;
            case 24:
                // The target is the DispatchRunnable built by action 25, whose own target is the
                // SpeechResultListener. Listening starts with that listener's intent.
                SpeechResultListener speechResultListener = (SpeechResultListener) ((DispatchRunnable) this.target).target;
                ((DetectionActivity2) speechResultListener.activity).speechRecognizer.startListening(speechResultListener.intent);
                return;
            // Wraps this runnable in a new action-24 runnable and posts it to the UI thread, so
            // startListening runs there.
            case 25:
                ((DetectionActivity2) ((SpeechResultListener) this.target).activity).runOnUiThread(new DispatchRunnable(this, 24));
                return;
            case 26:
                j.Z_2 stateView = (j.Z_2) this.target;
                // d1 is cleared before drawableStateChanged(), so the refresh sees it as null.
                stateView.d1 = null;
                stateView.drawableStateChanged();
                return;
            case 27:
                Toolbar toolbar = (Toolbar) this.target;
                // Shows the overflow menu; does nothing while the toolbar has no action menu view.
                toolbar.showOverflowMenu();
                return;
            case 28:
                // Same steps as action 21, for LivePreviewActivity: the bitmap goes into imageTwo
                // and currentBitmap, a LivePreviewUpdater is posted, then the value is shown as an
                // emotion and sent as degrees.
                synchronized (this) {
                    if (((DetectionHolder) this.target).uri != null) {
                        if (((DetectionHolder) this.target).bitmap != null) {
                            ((LivePreviewActivity) ((DetectionHolder) this.target).host).imageTwo.setImageBitmap((Bitmap) ((DetectionHolder) this.target).bitmap);
                            ((LivePreviewActivity) ((DetectionHolder) this.target).host).currentBitmap = (Bitmap) ((DetectionHolder) this.target).bitmap;
                        }
                    }
                    ((LivePreviewActivity) ((DetectionHolder) this.target).host).runOnUiThread(new LivePreviewUpdater((LivePreviewActivity) ((DetectionHolder) this.target).host, 2));
                    ((LivePreviewActivity) ((DetectionHolder) this.target).host).showEmotion(((DetectionHolder) this.target).value);
                    ((LivePreviewActivity) ((DetectionHolder) this.target).host).sendDegrees(((DetectionHolder) this.target).value);
                }
                return;
            default:
                // Handles any code without its own case, including negative ones. It calls h() on
                // C while holding the task's B lock; a null C makes the run do nothing.
                k4.n task = (k4.n) this.target;
                synchronized (task.B) {
                    k4.c listener = (k4.c) task.C;
                    if (listener != null) {
                        listener.h();
                    }
                }
                return;
        }
    }
}
