/*
 * Runs on the UI thread to show a Bluetooth status change on RemotePlayActivity, with kind set by
 * BluetoothEventReceiver: 0 connected, 1 services discovered, 2 disconnected, anything else
 * interrupted. Kinds 0 and 1 set one menu icon image, and the rest set another. Kind 0 also marks
 * AppState connected and may seed deviceList from selectedDevices. It then shows the calibration
 * dialog if it is not already visible and, 1300 ms later, runs a ViewTaskRunnable given this
 * updater and its Handler.
 */
package app.remoteplay;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

import data.observers.ViewTaskRunnable;

import java.util.ArrayList;

public final class BluetoothStateUpdater implements Runnable {
    public final int kind;
    public final BluetoothEventReceiver receiver;

    public BluetoothStateUpdater(BluetoothEventReceiver bluetoothEventReceiver, int i10) {
        this.kind = i10;
        this.receiver = bluetoothEventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Handler handler;
        switch (this.kind) {
            case 0:
                BluetoothEventReceiver bluetoothEventReceiver = this.receiver;
                bluetoothEventReceiver.activity.menuIcon.setImageResource(2131231792);
                AppState.bluetoothConnected = true;
                ArrayList arrayList = AppState.deviceList;
                // With no listed device, fall back to the first known one
                if (arrayList != null && arrayList.size() == 0) {
                    ArrayList arrayList2 = AppState.selectedDevices;
                    // Seeding needs deviceList non-null and empty and selectedDevices non-empty.
                    // The first selected device is inserted at index 0, so deviceList ends with
                    // one entry.
                    if (arrayList2 != null && arrayList2.size() != 0) {
                        RemotePlayActivity remotePlayActivity = bluetoothEventReceiver.activity;
                        AppState.deviceList.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                        Dialog dialog = remotePlayActivity.calibrationDialog;
                        if (dialog != null && !dialog.isShowing()) {
                            remotePlayActivity.calibrationDialog.show();
                        }
                        String str = "insideCheck";
                        Log.d(str, "");
                        // The Handler uses the current thread's looper and is passed to the task
                        // along with this updater.
                        handler = new Handler();
                        handler.postDelayed(new ViewTaskRunnable(11, this, handler), 1300L);
                        return;
                    }
                }
                // Reached when deviceList is null or non-empty, or when no device is selected. It
                // performs the same dialog and delayed-task steps without seeding.
                Dialog dialog2 = bluetoothEventReceiver.activity.calibrationDialog;
                if (dialog2 != null && !dialog2.isShowing()) {
                    bluetoothEventReceiver.activity.calibrationDialog.show();
                }
                String str2 = "insideCheck";
                Log.d(str2, "");
                handler = new Handler();
                handler.postDelayed(new ViewTaskRunnable(11, this, handler), 1300L);
                return;
            case 1:
                this.receiver.activity.menuIcon.setImageResource(2131231792);
                return;
            case 2:
                this.receiver.activity.menuIcon.setImageResource(2131232048);
                return;
            default:
                this.receiver.activity.menuIcon.setImageResource(2131232048);
                return;
        }
    }
}
