/*
 * Runs one action for a SensorChartFragment, chosen by caseId. Cases 0 and 1 both send
 * AppState.commandBytes through AppState.programTypeActivity. Case 2 sends a fixed two-byte
 * command, or a local broadcast when C2_2.a is null. Every other value calls K() on the target's
 * s() result.
 */
package app.sensor;

import android.content.Intent;

import androidx.fragment.app.z_2;

import broadcast.LocalBroadcast;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

public final class AppCommandRunnable implements Runnable {

    public final int caseId;

    public final SensorChartFragment target;

    public AppCommandRunnable(SensorChartFragment activity, int caseId) {

        this.caseId = caseId;
        this.target = activity;

    }

    @Override
    public final void run() {

        SensorChartFragment f = target;

        switch (caseId) {
            case 0:

                int n = SensorChartFragment.FLAG_NONE;

                byte[] commandBytes = AppState.commandBytes;
                ProgramTypeActivity activity = AppState.programTypeActivity;

                // Nothing is sent while programTypeActivity is null; the bytes are whatever
                // AppState.commandBytes holds when run() executes.
                if (activity != null) {
                    activity.writeData(commandBytes);
                }

                break;
            case 1:

                int l = SensorChartFragment.FLAG_NONE;

                commandBytes = AppState.commandBytes;

                activity = AppState.programTypeActivity;

                if (activity != null) {
                    activity.writeData(commandBytes);
                }

                break;
            case 2:

                int m = SensorChartFragment.FLAG_NONE;


                byte[] bytes = new byte[]{77, 56};
                C2_2 link = C2_2.a;

                // When C2_2.a is null the bytes are not written; instead, an intent goes out
                // through the LocalBroadcast for the target's q() result.
                if (link == null) {
                    LocalBroadcast broadcast = LocalBroadcast.getInstance((f).q());
                    broadcast.sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
                } else {
                    link.f(bytes);
                }
                break;

            default:

                int p = SensorChartFragment.FLAG_NONE;


                z_2 manager = null;
                // An IllegalStateException from s() leaves manager null, so K() is skipped.
                try {
                    manager = f.s();
                } catch (IllegalStateException e) {
                    // fragment not attached
                }

                if (manager != null) manager.K();


        }
    }

}
