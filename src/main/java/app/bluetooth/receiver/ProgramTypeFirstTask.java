/*
 * Runs one of two steps for ProgramTypeActivity, chosen by kind. Kind 0 either ends the version
 * wait at once, or disables start, shuts the connections, checks the version and schedules the
 * next UI step. Any other kind, for matching device names only, sends a write and posts the SD
 * card and dead-arm step 500 ms later.
 */
package app.bluetooth.receiver;

import android.os.Handler;
import android.view.View;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

public final class ProgramTypeFirstTask implements Runnable {
    public final ProgramTypeActivity activity;
    public final Handler handler;
    public final int kind;

    public ProgramTypeFirstTask(ProgramTypeActivity activity, Handler handler, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ProgramTypeActivity a = activity;
        Handler h = handler;
        switch (kind) {
            case 0:
            {
                // With the check skipped or Bluetooth already connected, kind 3 re-enables the
                // start button on the UI thread and the refresh timer is cancelled and purged.
                if (AppState.skipVersionCheck || AppState.bluetoothConnected) {
                    a.runOnUiThread(new ProgramTypeUiTask(a, 3));
                    a.refreshTimer.cancel();
                    a.refreshTimer.purge();
                    return;
                }
                if (!AppState.keepStartEnabled) {
                    a.startButton.setEnabled(false);
                    a.startButton.setAlpha(0.5f);
                }
                ProgramTypeActivity.exiting = true;
                a.timer.cancel();
                a.timer.purge();
                if (a.bleConnection != null) {
                    a.bleConnection.b();
                }
                if (a.connectionHelper != null) {
                    a.connectionHelper.b();
                }
                a.checkVersion();
                // firmwareVersion must parse as a decimal int, or parseInt throws. Above 1000 (for
                // example 1012), kind 1 follows after 3 s; at 1000 or below, the version row hides
                // and kind 2 re-enables start at once.
                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    h.postDelayed(new ProgramTypeUiTask(a, 1), 3000L);
                } else {
                    a.versionLayout.setVisibility(View.GONE);
                    a.runOnUiThread(new ProgramTypeUiTask(a, 2));
                    a.refreshTimer.cancel();
                    a.refreshTimer.purge();
                }
                return;
            }
            default:
            {
                String id = AppState.deviceName;
                // Needs more than six characters: a name whose third character is '2' and seventh
                // is '4' or above qualifies, while null or shorter names skip both steps.
                if(id!=null && id.length()>6 && id.charAt(2)=='2' && id.charAt(6)>='4') {
                    byte[] bytes = "".getBytes();
                    a.writeData(bytes);

                    h.postDelayed(new ProgramTypeUiTask(a, 4), 500);
                }
            }
        }
    }
}
