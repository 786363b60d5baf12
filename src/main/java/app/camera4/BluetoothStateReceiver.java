/*
 * Turns Bluetooth broadcasts into UI updates on the camera-mode activity. Mode 0 handles the
 * system ACL connect and disconnect actions and passes codes 5 and 6 to ConnectionStateRunnable.
 * Any other mode maps four app broadcasts to BluetoothStateRunnable modes 0 to 3. Each runnable is
 * posted with runOnUiThread, so view changes happen on the main thread. For interruption and
 * disconnection, AppState.bluetoothConnected is cleared here, on the receiving thread.
 */
package app.camera4;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

import com.quavovex.bisoftsuite.camera.CameraModeActivity;

public final class BluetoothStateReceiver extends BroadcastReceiver {
	public final int mode; // 0 handles ACL connection events, otherwise the app's Bluetooth broadcasts
	public final CameraModeActivity activity;

	public BluetoothStateReceiver(CameraModeActivity controlModeActivity, int i) {
		this.mode = i;
		this.activity = controlModeActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// i holds 5, the code used below for ACL_CONNECTED.
		int i = 5;
		Activity activity = this.activity;
		switch (this.mode) {
			case 0:
				String action = intent.getAction();
				// getClass() makes a null action throw NullPointerException here; the String
				// switch after it would throw on null as well.
				action.getClass();
				switch (action) {
					case "android.bluetooth.device.action.ACL_CONNECTED":
						activity.runOnUiThread(new ConnectionStateRunnable(i));
						return;
					case "android.bluetooth.device.action.ACL_DISCONNECTED":
						activity.runOnUiThread(new ConnectionStateRunnable(6));
						return;
					default:
						return;
				}
			default:
				String action2 = intent.getAction();
				action2.getClass();
				switch (action2) {
					case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
						activity.runOnUiThread(new BluetoothStateRunnable(this, 1));
						return;
					case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
						activity.runOnUiThread(new BluetoothStateRunnable(this, 3));
						// The flag is cleared right away, before the posted runnable gets to run
						// on the UI thread.
						AppState.bluetoothConnected = false;
						return;
					case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
						activity.runOnUiThread(new BluetoothStateRunnable(this, 0));
						return;
					case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
						activity.runOnUiThread(new BluetoothStateRunnable(this, 2));
						AppState.bluetoothConnected = false;
						return;
					default:
						return;
				}
		}
	}
}
