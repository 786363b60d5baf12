package app.listeners;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.async.TaskRunnable;
import com.quavovex.bisoftsuite.activity.ScanQuavovexDeviceActivity;

/*
 * BleScanCallback
 * 
 * Implements the BLE scan result callback for the device discovery screen.
 * Forwards each discovered device to the UI thread.
 */
public final class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    public final ScanQuavovexDeviceActivity activity;

    public BleScanCallback(ScanQuavovexDeviceActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bArr) {
        activity.runOnUiThread(new TaskRunnable(this, bluetoothDevice, i, 2));
    }
}
