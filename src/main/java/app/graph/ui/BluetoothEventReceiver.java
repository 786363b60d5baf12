/*
 * Turns Bluetooth broadcasts into icon changes on AnalogAndDigitalSelect by posting a
 * ConnectionStateRunnable or AclStateRunnable through screen.runOnUiThread, each carrying a small
 * state index. The disconnect and interrupt actions also clear AppState.bluetoothConnected. On
 * disconnect, AppState.disconnectHandled makes sure only one delayed StateUpdateRunnable is
 * scheduled. ConnectionStateRunnable index 0 clears that flag again on the next connect.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;

import app.remoteplay.StateUpdateRunnable;
import app.state.AppState;

/* Receives Bluetooth connection broadcasts and updates the Bluetooth icon of AnalogAndDigitalSelect.
 * Index 0 handles the app's own connection broadcasts, any other index the ACL connection broadcasts.
 */
public final class BluetoothEventReceiver extends BroadcastReceiver
{
    /**
     * Activity whose backImage the posted runnables change and whose runOnUiThread runs them.
     */
    public final AnalogAndDigitalSelect screen;
    public final int index;

    public BluetoothEventReceiver(AnalogAndDigitalSelect screen, int index)
    {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        switch (index)
        {
            case 0:
                final String action = intent.getAction();
                assert action != null;
                switch (action)
                {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // ConnectionStateRunnable indexes used here: 0 connected, 1 services
                        // discovered, 2 disconnected, 3 sending interrupted.
                        screen.runOnUiThread(new ConnectionStateRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        screen.runOnUiThread(new ConnectionStateRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        // Repeated disconnect broadcasts schedule the update only once, 300 ms
                        // later, until a connect resets disconnectHandled. The no-argument Handler
                        // posts to the calling thread's Looper.
                        if (!AppState.disconnectHandled) {
                            new Handler().postDelayed(new StateUpdateRunnable(7), 300);
                            AppState.disconnectHandled = true;
                        }
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        screen.runOnUiThread(new ConnectionStateRunnable(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        screen.runOnUiThread(new ConnectionStateRunnable(this, 3));
                        // Unlike disconnect, an interrupt neither checks disconnectHandled nor
                        // schedules the delayed update.
                        AppState.bluetoothConnected = false;
                        break;
                }

                break;

            default:
                final String action2 = intent.getAction();
                assert action2 != null;
                switch (action2)
                {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        // AclStateRunnable treats index 0 as connected and any other index as
                        // disconnected.
                        screen.runOnUiThread(new AclStateRunnable(this, 0));
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        screen.runOnUiThread(new AclStateRunnable(this, 1));
                        break;
                }
        }
    }
}
