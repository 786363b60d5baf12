/*
 * Runs one of several small actions chosen by an integer id fixed when the runnable is built. Most
 * ids write a flag on the shared static AppState. Some ids stop reading on the shared
 * CreateActionFragment instance, or send a fixed byte sequence through the program type activity
 * held in AppState. The remaining ids re-enable the sensor panel's static connection image. All of
 * these are static globals, so the effect of run() depends on what other code has stored there.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;

import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CreateActionFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.flow.SensorPanelFragment;
import app.state.AppState;

import java.util.Arrays;

public final class ActionRunnable implements Runnable {
    /**
     * Ids 16, 17 and any value outside 0–17 take the same connection-image branch, and id 15 does
     * nothing.
     */
    public final int actionId;

    public ActionRunnable(int i) {
        this.actionId = i;
    }

    private final void noOp() {}

    @Override // java.lang.Runnable
    public final void run() {
        // Every case returns straight away except 15, whose break reaches the end of run() with no
        // effect.
        switch (this.actionId) {
            case 0:
                AppState.flagY3 = false;
                return;
            // Cases 1 and 7 store the same value, as do cases 2 and 8, and cases 0 and 4 for
            // flagY3.
            case 1:
                AppState.flagN2 = Boolean.TRUE;
                return;
            case 2:
                AppState.flagN2 = Boolean.FALSE;
                return;
            case 3:
                AppState.flagY3 = true;
                return;
            case 4:
                AppState.flagY3 = false;
                return;
            case 5:
                AppState.flagM2 = Boolean.TRUE;
                return;
            case 6:
                AppState.flagM2 = Boolean.FALSE;
                return;
            case 7:
                AppState.flagN2 = Boolean.TRUE;
                return;
            case 8:
                AppState.flagN2 = Boolean.FALSE;
                return;
            case 9:
                AppState.flagX3 = true;
                return;
            case 10:
                AppState.flagX3 = false;
                return;
            case 11:
                // Reading the static field makes sure the class is initialized
                int marker = CrtActionSaveActivity.initMarker;
                // The shared instance is used with no null check, so it must be set before ids 11
                // or 12 run.
                CreateActionFragment.instance.stopReading();
                return;
            case 12:
                int marker2 = ZingActivity.initMarker;
                CreateActionFragment.instance.stopReading();
                return;
            case 13:
                int marker3 = GraphFinal.initMarker;
                // "STOP" in ASCII
                byte[] bytes = {83, 84, 79, 80};
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                // Without an activity the bytes are neither sent nor logged.
                if (programTypeActivity != null) {
                    programTypeActivity.sendBytes(bytes);
                    Log.d("stop_bytes_sent", Arrays.toString(bytes));
                    return;
                }
                return;
            case 14:
                // Only the field read happens for this id.
                int marker4 = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 15:
                break;
            case 16:
                // connectionImage is static and used directly, so the sensor panel must have set
                // it first; alpha 1.0 makes it fully opaque.
                SensorPanelFragment.connectionImage.setEnabled(true);
                SensorPanelFragment.connectionImage.setAlpha(1.0f);
                return;
            case 17:
                SensorPanelFragment.connectionImage.setEnabled(true);
                SensorPanelFragment.connectionImage.setAlpha(1.0f);
                return;
            default:
                SensorPanelFragment.connectionImage.setEnabled(true);
                SensorPanelFragment.connectionImage.setAlpha(1.0f);
                return;
        }
    }
}
