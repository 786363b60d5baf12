/*
 * Steps of the reconnect sequence scheduled by BluetoothConnectRunnable kind 0, reaching the play
 * screen through owner.owner.playMode. At 300 ms kind 1 queues PlayModeTaskRunnable kind 2 for
 * another 1300 ms, which is 1600 ms after connect. At 500 ms the default kind sends the state. At
 * 1300 ms kind 0 sets resendPending and clears AppState.sendingSuspended, the two flags
 * PlayModeWriteTask kind 10 checks.
 */
package app.listeners;

import android.os.Handler;

import app.state.AppState;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

public final class PlayModeStartupRunnable implements Runnable {
    public final int kind;
    public final BluetoothConnectRunnable owner;
    public PlayModeStartupRunnable(BluetoothConnectRunnable host, int kind) { this.kind = kind; this.owner = host; }
    @Override
    public final void run() {
        BluetoothConnectRunnable runnable = owner;
        switch (kind) {
            case 0:
                runnable.owner.playMode.resendPending = true;
                AppState.sendingSuspended = false;
                break;
            case 1: {
                PCV1PlayMode p = runnable.owner.playMode;
                new Handler().postDelayed(new PlayModeTaskRunnable(p, 2), 1300L);
                break;
            }
            default:
                runnable.owner.playMode.sendState();
                break;
        }
    }
}
