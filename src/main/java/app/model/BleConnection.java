/*
 * Wraps one BluetoothGatt and its UartGattCallback. The constructor looks up the adapter,
 * a(address) connects, handleServices switches on UART notifications, and writeNextChunk sends
 * pendingData in 20-byte pieces starting at writeIndex. The callback receives this object, so
 * gatt, pendingData and writeIndex are shared between the two. writeIndex is not advanced in this
 * class. When it reaches the end of the data, a completion broadcast goes out and both fields
 * reset.
 */
package app.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.mlkit_vision_common.E2_2;

import java.util.Arrays;
import java.util.UUID;

/**
 * The GATT link used for QUAVOVEX_TERN boards: it connects to the UART service, writes data in
 * chunks of at most 20 bytes (UartGattCallback variant 1 sends the next one) and reports its state
 * through local broadcasts.
 */
public final class BleConnection extends E2_2 {

    public static final UUID SERVICE_UUID = UUID.fromString("00000077-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    public final Context context;
    /**
     * Variant 1 of the callback is given this connection so it can call back into it.
     */
    public final UartGattCallback gattCallback = new UartGattCallback(this, 1);
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt gatt;
    public boolean initialized;
    /**
     * The bytes still being sent; null when no transfer is in progress.
     */
    public byte[] pendingData;
    /**
     * The offset of the next chunk within pendingData.
     */
    public int writeIndex;
    public int chunkDelay = 30;

    public BleConnection(Context context) {
        this.context = context;
        initialize();
    }

    // Looks up the Bluetooth adapter; without one every connect fails.
    public final void initialize() {
        // A null context leaves manager null, so initialization ends with no adapter and
        // initialized set to false.
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
        initialized = bluetoothAdapter != null;
        if (!initialized) {
            Log.e("BisoftUART", "Unable to obtain a BluetoothAdapter.");
        }
    }

    public final void broadcastUpdate(String action) {
        // LocalBroadcastManager delivers these intents only to receivers inside this app's
        // process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    // Connects to the device with the given address.
    @Override
    public final boolean a(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        // Reconnecting to the same address reuses the existing gatt. Any other address closes the
        // old gatt before a new connection is made.
        if (gatt != null && address.equals(gatt.getDevice().getAddress())) {
            return gatt.connect();
        }
        if (gatt != null) {
            gatt.close();
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // With autoConnect false, this is a direct, one-off connection attempt.
        gatt = device.connectGatt(context, false, gattCallback);
        return gatt != null;
    }

    // Disconnects the current GATT connection.
    @Override
    public final void b() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    // Switches on notifications of the UART characteristic once the services are known.
    public final void handleServices() {
        // gatt must already be non-null here, because it is dereferenced without a check.
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        if (characteristic != null) {
            gatt.setCharacteristicNotification(characteristic, true);
        }
    }

    // Writes the chunk of pendingData that starts at writeIndex.
    public final void writeNextChunk(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (pendingData == null) {
            return;
        }
        // At the end of the data, the completion broadcast is sent once and both fields reset, so
        // further calls do nothing until new data is set.
        if (writeIndex >= pendingData.length) {
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            pendingData = null;
            writeIndex = 0;
            return;
        }
        // Each chunk holds at most 20 bytes, capped at the array end by Math.min; for example, 45
        // bytes go as 20, 20 and 5.
        byte[] chunk = Arrays.copyOfRange(pendingData, writeIndex, Math.min(writeIndex + 20, pendingData.length));
        // The default write type waits for the device to acknowledge each write.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(chunk);
        gatt.writeCharacteristic(characteristic);
    }
}
