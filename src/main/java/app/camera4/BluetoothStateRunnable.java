/*
 * Applies a Bluetooth state change on the UI thread for BluetoothStateReceiver. Mode 0 (connected)
 * shows the connect icon, sets the shared connection flags, may seed the device selection, and
 * schedules a CameraModeTask send. Mode 1 only shows the connect icon, and every other mode
 * restores the plain capture icon.
 */
package app.camera4;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;

import java.util.ArrayList;

public final class BluetoothStateRunnable implements Runnable {
	public final int mode;
	public final BluetoothStateReceiver receiver;

	public BluetoothStateRunnable(BluetoothStateReceiver zStateReceiverP, int i) {
		this.mode = i;
		this.receiver = zStateReceiverP;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				BluetoothStateReceiver zStateReceiverP = this.receiver;
				zStateReceiverP.activity.captureButton.setImageResource(R.drawable.btn_bluetooth_connect);
				AppState.connectionPending = false;
				AppState.bluetoothConnected = true;
				ArrayList arrayList = AppState.selectedDevices;
				// Seeding happens only when selectedDevices exists and is empty and
				// connectedDevices has at least one entry. The first connected device is then
				// inserted at index 0, so a non-empty selection is never replaced.
				if (arrayList != null && arrayList.size() == 0) {
					ArrayList arrayList2 = AppState.connectedDevices;
					if (!(arrayList2 == null || arrayList2.size() == 0)) {
						AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
					}
				}
				CameraModeActivity CameraModeActivity = zStateReceiverP.activity;
				CameraModeActivity.getClass();
				// This runs through runOnUiThread, so new Handler() uses the main looper.
				// CameraModeTask mode 4 takes that class's default branch and sends an empty byte
				// array after 1300 ms.
				new Handler().postDelayed(new CameraModeTask(CameraModeActivity, 4), 1300L);
				return;
			case 1:
				this.receiver.activity.captureButton.setImageResource(R.drawable.btn_bluetooth_connect);
				return;
			case 2:
				this.receiver.activity.captureButton.setImageResource(R.drawable.capturebutton_kitcam);
				return;
			default:
				this.receiver.activity.captureButton.setImageResource(R.drawable.capturebutton_kitcam);
				return;
		}
	}
}
