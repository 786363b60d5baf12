/*
 * Tracks link state in the static TraceMeModeActivity.deviceConnected flag and keeps the trace-me
 * screen's Bluetooth button in step. Kind 0 listens for the app's own connection actions and posts
 * ConnectionIconUpdater on the UI thread; on disconnect it also opens a popup. Any other kind
 * listens for the system ACL connect and disconnect actions and posts StatusIconUpdater. Actions
 * not listed are ignored.
 */
package app.listeners;

import tasks.AppModeState;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.auth.DispatchClickListener;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.TraceMeModeActivity;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Selects which set of actions onReceive reacts to: 0 for the app's custom actions, anything
     * else for the ACL actions.
     */
    public final int kind;

    public final TraceMeModeActivity activity;

    public BluetoothStateReceiver(TraceMeModeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        TraceMeModeActivity traceMeModeActivity = activity;
        switch (kind) {
            // Every inner branch returns, so a kind-0 receiver never falls through into the ACL
            // handling below.
            case 0:
                String action = intent.getAction();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // Connected and services-discovered both mark the device connected and
                        // post kinds 0 and 1, which set the same icon.
                        traceMeModeActivity.runOnUiThread(new ConnectionIconUpdater(this, 0));
                        TraceMeModeActivity.deviceConnected = true;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        traceMeModeActivity.runOnUiThread(new ConnectionIconUpdater(this, 1));
                        TraceMeModeActivity.deviceConnected = true;
                        return;
                    // On disconnect the icon is switched, then a full-screen translucent dialog is
                    // built from scanner_popup. Each disconnect broadcast creates and shows its
                    // own dialog, and the flag is cleared only after it is shown.
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED": {
                        traceMeModeActivity.runOnUiThread(new ConnectionIconUpdater(this, 2));
                        boolean wasConnected = TraceMeModeActivity.deviceConnected;
                        Dialog dialog = new Dialog(traceMeModeActivity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.setContentView(R.layout.scanner_popup);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        ImageView imageView = dialog.findViewById(R.id.btConnectCLOSE);
                        ((Button) dialog.findViewById(R.id.btconnect)).setOnClickListener(new DispatchClickListener(6, traceMeModeActivity, dialog));
                        imageView.setOnClickListener(new AppModeState(dialog, 1));
                        layoutParams.gravity = Gravity.CENTER;
                        window.setAttributes(layoutParams);
                        // -1 is MATCH_PARENT, so the dialog window fills the screen in both
                        // directions, with its content centered by the gravity set above.
                        dialog.getWindow().setLayout(-1, -1);
                        dialog.show();
                        TraceMeModeActivity.deviceConnected = false;
                        return;
                    }
                    // Sending-interrupted is treated like a disconnect for the flag and the icon,
                    // but it shows no dialog.
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        traceMeModeActivity.runOnUiThread(new ConnectionIconUpdater(this, 3));
                        TraceMeModeActivity.deviceConnected = false;
                        return;
                    default:
                        return;
                }
            default:
                String action2 = intent.getAction();
                switch (action2) {
                    // System ACL events only flip the flag and the icon; no dialog is shown here.
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        traceMeModeActivity.runOnUiThread(new StatusIconUpdater(this, 0));
                        TraceMeModeActivity.deviceConnected = true;
                        break;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        traceMeModeActivity.runOnUiThread(new StatusIconUpdater(this, 1));
                        TraceMeModeActivity.deviceConnected = false;
                        break;
                }
        }
    }
}
