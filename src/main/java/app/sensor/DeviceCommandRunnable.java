/*
 * Runs the same actions as AppCommandRunnable, but for a SensorMonitorFragment and with one case
 * fewer. Case 0 sends AppState.commandBytes through AppState.programTypeActivity. Case 1 sends the
 * fixed two-byte command, or a local broadcast when C2_2.a is null. Every other value calls K() on
 * the target's s() result.
 */
package app.sensor;

import android.content.Intent;

import androidx.fragment.app.z_2;

import broadcast.LocalBroadcast;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

public final class DeviceCommandRunnable implements Runnable {

    public final int caseId;

    public final SensorMonitorFragment target;

    public DeviceCommandRunnable(SensorMonitorFragment activity, int caseId) {

        this.caseId = caseId;
        this.target = activity;

    }

    @Override
    public final void run() {

        SensorMonitorFragment f = target;

        switch (caseId) {
            case 0:

                int n = SensorMonitorFragment.DEFAULT_MODE;

                byte[] commandBytes = AppState.commandBytes;
                ProgramTypeActivity activity = AppState.programTypeActivity;

                // Nothing is sent while programTypeActivity is null, and the bytes are read when
                // run() executes, not when the runnable is built.
                if (activity != null) {
                    activity.writeData(commandBytes);
                }

                break;
            case 1:

                int m = SensorMonitorFragment.DEFAULT_MODE;


                byte[] bytes = new byte[]{77, 56};
                C2_2 link = C2_2.a;

                // When C2_2.a is null nothing is written; instead, the intent goes out through the
                // LocalBroadcast for the target's q() result.
                if (link == null) {
                    LocalBroadcast broadcast = LocalBroadcast.getInstance((f).q());
                    broadcast.sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
                } else {
                    link.f(bytes);
                }
                break;

            default:

                int p = SensorMonitorFragment.DEFAULT_MODE;


                z_2 manager = null;
                // A caught IllegalStateException leaves manager null, so K() is only called on a
                // manager that s() returned.
                try {
                    manager = f.s();
                } catch (IllegalStateException e) {
                    // fragment not attached
                }

                if (manager != null) manager.K();


        }
    }

}
