/*
 * Receives Bluetooth broadcasts for the CrawleeJoystick screen and turns each recognised action
 * into work queued with runOnUiThread. With kind 0 it handles the app's own connected,
 * services-discovered, disconnected and sending-interrupted actions, passing codes 0 to 3 to
 * BluetoothUiRunnable and updating shared AppState flags. Any other kind handles the system ACL
 * connected and disconnected actions through StateUpdateRunnable steps 0 and 1. Unrecognised
 * actions fall to the default cases and do nothing.
 */
package app.remoteplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction, so one instance serves only one of the two action groups.
     */
    public final int kind;
    public final CrawleeJoystick joystick;

    public BluetoothStateReceiver(CrawleeJoystick joystick, int kind) {
        this.kind = kind;
        this.joystick = joystick;
    }

    @Override
    public final void onReceive(Context context, Intent i) {
        final CrawleeJoystick joystick = this.joystick;
        switch (kind) {
            case 0:
                switch (i.getAction()) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        joystick.runOnUiThread(new BluetoothUiRunnable(this, 0));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        joystick.runOnUiThread(new BluetoothUiRunnable(this, 1));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        joystick.runOnUiThread(new BluetoothUiRunnable(this, 2));
                        AppState.flagA2 = false;
                        AppState.flagH8 = false;
                        AppState.flagG8 = true;
                        // Handler() binds to this thread's looper, so ConnectionStateRunnable 29
                        // runs 200 ms later, after the flags above have already changed.
                        new Handler().postDelayed(new ConnectionStateRunnable(29), 200);
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        joystick.runOnUiThread(new BluetoothUiRunnable(this, 3));
                        // Only flagA2 is cleared here, so flagH8 and flagG8 keep their values,
                        // unlike on a disconnect.
                        AppState.flagA2 = false;
                        break;

                    default:
                        break;
                }
                break;
            default:
                switch (i.getAction()) {
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        joystick.runOnUiThread(new StateUpdateRunnable(0));
                        break;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        joystick.runOnUiThread(new StateUpdateRunnable(1));
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
