/*
 * Manages one Android BLE GATT connection to a device with a single service and characteristic,
 * and reports its state through Intent broadcasts. a() opens a connection or reuses the current
 * one and stores it in gatt and in AppState. e() and f() load a payload into pendingData and send
 * its first slice through one of the chunk writers, and d() requests a read. Each chunk writer
 * sends at most 20 bytes from writeOffset per call. Once the offset reaches the end, the writer
 * broadcasts completion and clears the pending state. Static helpers let other classes set the
 * received buffers and get the handler.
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
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import app.bluetooth.receiver.UiHelper;
import broadcast.LocalBroadcast;
import app.state.AppState;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.util.Arrays;
import java.util.UUID;

public final class BleManager extends C2_2 {

    /**
     * The service and characteristic UUIDs are mutable statics shared by every instance, and each
     * constructor call resets them to these same values. CHARACTERISTIC_UUID and
     * txCharacteristicUuid hold the same UUID, so writes, reads and the data-broadcast filter all
     * use one characteristic.
     */
    public static UUID SERVICE_UUID = UUID.fromString("00000077-0000-1000-8000-00805f9b34fb");
    public static UUID CHARACTERISTIC_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static UUID txCharacteristicUuid = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /**
     * Holds the current connection. a() assigns it under synchronized(this) and also publishes it
     * to AppState.bluetoothGatt, so after a new connection both references point at the same
     * object.
     */
    public BluetoothGatt gatt;
    public byte[] receivedData = null;
    public byte[] rawData = null;
    /**
     * a() checks this flag first, and e() and f() return it, but nothing in this class ever sets
     * it.
     */
    public boolean connected;
    /**
     * Each busy flag belongs to one chunk writer: writing to writeChunk, writingNoResponse to
     * writeChunkNoResponse, and the two KeepAlive flags to the variants that end with a read. A
     * writer sets its flag true while a payload is pending and false when it finishes that
     * payload.
     */
    public boolean writing;
    public boolean writingNoResponse;
    public boolean writingKeepAlive;
    public boolean writingNoResponseKeepAlive;
    /**
     * The display tasks set this flag only while they draw one packet and then reset it to false,
     * so it does not persist between packets.
     */
    public boolean temperatureMode;
    /**
     * pendingData and writeOffset together form the cursor that every chunk writer reads: the
     * payload being sent and the index of its next unsent byte. While pendingData is null, every
     * chunk writer does nothing.
     */
    public byte[] pendingData;
    public int writeOffset;
    /**
     * Holds the characteristic that a finished AndRead write then reads; it is stored just before
     * the read request.
     */
    public BluetoothGattCharacteristic pendingCharacteristic;
    public final UartGattCallback gattCallback = new UartGattCallback(this, 0);
    public final Context context;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public Handler handler;
    /**
     * Holds a delay read from shared preferences. It becomes 30 when the preference is absent or
     * stored as -1, and stays 0 when the constructor got a null context.
     */
    public int customDelay;

    static {
        // Client characteristic configuration descriptor UUID; the parsed value is not kept.
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Looks up the system Bluetooth service and its adapter. If either is missing, it logs and
     * broadcasts the disconnected action instead of throwing, and leaves the fields null so a()
     * later returns false.
     */
    public BleManager(Context context) {
        Context applicationContext = context;
        this.context = applicationContext;
        // On a fresh instance bluetoothManager is always null here, so whether this branch runs
        // depends only on context.
        if (this.bluetoothManager == null && applicationContext != null) {
            this.bluetoothManager = (BluetoothManager) applicationContext.getSystemService("bluetooth");
            if (this.bluetoothManager == null) {
                Log.e("BisoftUART", "Unable to initialize BluetoothManager.");
                broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            } else {
                this.bluetoothAdapter = this.bluetoothManager.getAdapter();
                if (this.bluetoothAdapter != null) {
                    try {
                        // new Handler() binds to the calling thread's Looper and throws if that
                        // thread has none. The exception is logged and handler stays null, so the
                        // constructor must run on a thread that has a Looper.
                        if (handler == null) {
                            handler = new Handler();
                        }
                    } catch (Exception e) {
                        Log.e("BisoftUART", " " + ((Object) e.getMessage()));
                    }
                } else {
                    Log.e("BisoftUART", "Unable to obtain a BluetoothAdapter.");
                    broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                }
            }
        }
        if (this.context != null) {
            // -1 marks a value that was never stored; for example, with no saved preference the
            // read yields -1, which is then replaced by 30.
            this.customDelay = PreferenceManager.getDefaultSharedPreferences(this.context).getInt("ble_custom_delay", -1);
            if (this.customDelay == -1) {
                this.customDelay = 30;
            }
        }
        // Reassigns the static UUIDs on every construction, so a value changed elsewhere is
        // restored whenever a new manager is built.
        UUID fromString = UUID.fromString("00000077-0000-1000-8000-00805f9b34fb");
        UUID fromString2 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
        UUID fromString3 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
        SERVICE_UUID = fromString;
        CHARACTERISTIC_UUID = fromString2;
        txCharacteristicUuid = fromString3;
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }

    /**
     * These static accessors take the manager as an argument and only assign or return the field;
     * the array reference is stored as given, not copied.
     */
    public static void setReceivedData(BleManager manager, byte[] data) {
        manager.receivedData = data;
    }

    public static void setRawData(BleManager manager, byte[] data) {
        manager.rawData = data;
    }

    public static Handler getHandler(BleManager manager) {
        return manager.handler;
    }

    // Broadcasts the characteristic's value when it comes from the TX characteristic.
    public static void broadcastData(BleManager manager, BluetoothGattCharacteristic characteristic) {
        // The Intent is sent for every characteristic, but the value is attached only for the TX
        // characteristic, so receivers must handle an intent without the extra.
        Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DATA_AVAILABLE");
        if (txCharacteristicUuid.equals(characteristic.getUuid())) {
            intent.putExtra("com.evobibibox.bisoft.BLUETOOTH_EXTRA_DATA", characteristic.getValue());
        }
        LocalBroadcast.getInstance(manager.context).send(intent);
    }

    /**
     * Sends through the app's LocalBroadcast for this context; every status action in this class
     * goes through here.
     */
    public final void broadcastUpdate(String action) {
        Intent intent = new Intent(action);
        LocalBroadcast.getInstance(this.context).send(intent);
    }

    // Connects to the device with the given address.
    @Override
    public final boolean a(String str) {
        // If the connected flag is set, the method returns true at once, even when str names a
        // different device.
        if (this.connected) {
            return true;
        }
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        if (bluetoothAdapter == null || str == null) {
            Log.w("BisoftUART", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        } else if (this.gatt != null && str.equals(this.gatt.getDevice().getAddress())) {
            Log.d("BisoftUART", "Trying to use an existing mBluetoothGatt for connection.");
            if (this.gatt.connect()) {
                return true;
            }
            return false;
        } else {
            // For a malformed address, getRemoteDevice throws IllegalArgumentException rather than
            // returning null.
            BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(str);
            if (remoteDevice == null) {
                Log.w("BisoftUART", "Device not found.  Unable to connect.");
                return false;
            }
            // The previous GATT is closed before the field is overwritten, so a connection to an
            // earlier device is not left open.
            if (this.gatt != null) {
                this.gatt.close();
            }
            // With autoConnect false, the platform makes a direct connection attempt, and state
            // changes arrive on gattCallback.
            BluetoothGatt connectGatt = remoteDevice.connectGatt(this.context, false, this.gattCallback);
            synchronized (this) {
                this.gatt = connectGatt;
            }
            AppState.bluetoothGatt = connectGatt;
            Log.d("BisoftUART", "Trying to create a new connection.");
            if (connectGatt != null) {
                return connectGatt.connect();
            }
            return false;
        }
    }

    // Disconnects the current GATT connection.
    @Override
    public final void b() {
        try {
            // This does nothing without an adapter or GATT. Exceptions are printed, not thrown,
            // and gatt is neither closed nor cleared, so a later connect to the same address
            // reuses it.
            if (this.bluetoothAdapter == null || this.gatt == null) {
            } else {
                this.gatt.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends data with write type 2 (default write).
    @Override
    public final boolean e(byte[] bArr) {
        // With no GATT, nothing is sent and the method returns the connected flag rather than
        // false.
        if (this.gatt == null) {
            return this.connected;
        }
        BluetoothGattService service = this.gatt.getService(SERVICE_UUID);
        if (service == null) {
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        if (characteristic == null) {
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
            return false;
        }
        // Replaces any payload still in progress and restarts at offset 0. The return value is the
        // connected flag, not whether the platform accepted the write.
        this.pendingData = bArr;
        this.writeOffset = 0;
        writeChunk(this.gatt, characteristic);
        return this.connected;
    }

    // Sends data with write type 1 (no response).
    @Override
    public final boolean f(byte[] bArr) {
        if (this.gatt == null) {
            return this.connected;
        }
        BluetoothGattService service = this.gatt.getService(SERVICE_UUID);
        if (service == null) {
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        if (characteristic == null) {
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
            return false;
        }
        // Sets up the payload the same way as e(), but sends it through the no-response writer.
        this.pendingData = bArr;
        this.writeOffset = 0;
        writeChunkNoResponse(this.gatt, characteristic);
        return this.connected;
    }

    // Writes the next chunk of at most 20 bytes of the pending data.
    public final void writeChunk(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Sends pendingData from writeOffset up to 20 bytes on, using write type 2. For example, a
        // 45-byte payload goes out as bytes 0–19, 20–39 and 40–44 while writeOffset is 0, 20 and
        // then 40. This method never moves writeOffset while bytes remain, so the offset must be
        // advanced before each further call. When the offset equals the length, the call
        // broadcasts completion, increments AppState.writeCount and clears the cursor.
        byte[] bArr = this.pendingData;
        if (bArr != null) {
            this.writing = true;
            // An empty payload skips the write and completes on the first call.
            if (bArr.length > this.writeOffset) {
                byte[] copyOfRange;
                // Caps each slice at 20 bytes; a remainder of 20 bytes or fewer is sent whole.
                if (bArr.length - this.writeOffset > 20) {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, this.writeOffset + 20);
                } else {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, bArr.length);
                }
                characteristic.setWriteType(2);
                characteristic.setValue(copyOfRange);
                // The slice is set on the characteristic object right before the write is issued,
                // so it must not be overwritten until this write has been handled.
                gatt.writeCharacteristic(characteristic);
                UiHelper.logByteArray(copyOfRange, new StringBuilder("write: "), "write_ble");
                return;
            }
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            AppState.writeCount++;
            UiHelper.logAppended(new StringBuilder("write: "), AppState.writeCount, "count_on_b");
            // Once pendingData is cleared, further calls do nothing until e() or f() supplies a
            // new payload.
            this.pendingData = null;
            this.writeOffset = 0;
            this.writing = false;
        }
    }

    /**
     * Slices the payload into 20-byte writes of type 2 like writeChunk, but when it finishes it
     * leaves AppState.writeCount unchanged. Instead it records the characteristic and requests a
     * read of it, so the device's reply follows the last slice.
     */
    public final void writeChunkAndRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] bArr = this.pendingData;
        if (bArr != null) {
            this.writingKeepAlive = true;
            if (bArr.length > this.writeOffset) {
                byte[] copyOfRange;
                if (bArr.length - this.writeOffset > 20) {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, this.writeOffset + 20);
                } else {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, bArr.length);
                }
                characteristic.setWriteType(2);
                characteristic.setValue(copyOfRange);
                gatt.writeCharacteristic(characteristic);
                UiHelper.logByteArray(copyOfRange, new StringBuilder("write: "), "writekp_ble");
                return;
            }
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            this.pendingCharacteristic = characteristic;
            // The read goes through the gatt field, not the gatt parameter, and is requested
            // before the cursor is cleared.
            this.gatt.readCharacteristic(characteristic);
            this.pendingData = null;
            this.writeOffset = 0;
            this.writingKeepAlive = false;
        }
    }

    /**
     * Slices the payload like writeChunk but uses write type 1, so the device sends no write
     * acknowledgement. On completion it also increments AppState.writeCount.
     */
    public final void writeChunkNoResponse(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] bArr = this.pendingData;
        if (bArr != null) {
            this.writingNoResponse = true;
            if (bArr.length > this.writeOffset) {
                byte[] copyOfRange;
                if (bArr.length - this.writeOffset > 20) {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, this.writeOffset + 20);
                } else {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, bArr.length);
                }
                characteristic.setWriteType(1);
                characteristic.setValue(copyOfRange);
                gatt.writeCharacteristic(characteristic);
                UiHelper.logByteArray(copyOfRange, new StringBuilder("write: "), "write_ble");
                return;
            }
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            AppState.writeCount++;
            UiHelper.logAppended(new StringBuilder("write: "), AppState.writeCount, "count_on_b");
            this.pendingData = null;
            this.writeOffset = 0;
            this.writingNoResponse = false;
        }
    }

    /**
     * Sends no-response slices and finishes with a read of the characteristic, like
     * writeChunkAndRead, leaving AppState.writeCount unchanged.
     */
    public final void writeChunkNoResponseAndRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] bArr = this.pendingData;
        if (bArr != null) {
            this.writingNoResponseKeepAlive = true;
            if (bArr.length > this.writeOffset) {
                byte[] copyOfRange;
                if (bArr.length - this.writeOffset > 20) {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, this.writeOffset + 20);
                } else {
                    copyOfRange = Arrays.copyOfRange(bArr, this.writeOffset, bArr.length);
                }
                characteristic.setWriteType(1);
                characteristic.setValue(copyOfRange);
                gatt.writeCharacteristic(characteristic);
                UiHelper.logByteArray(copyOfRange, new StringBuilder("write: "), "writekp_ble");
                return;
            }
            broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            this.pendingCharacteristic = characteristic;
            this.gatt.readCharacteristic(characteristic);
            this.pendingData = null;
            this.writeOffset = 0;
            this.writingNoResponseKeepAlive = false;
        }
    }

    // Requests a read of the RX characteristic.
    @Override
    public final void d() {
        // Does nothing when the GATT, service or characteristic is missing. The read targets
        // CHARACTERISTIC_UUID, the same UUID used for writes, and its result arrives later on
        // gattCallback.
        if (this.gatt != null) {
            BluetoothGattService service = this.gatt.getService(SERVICE_UUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
                if (characteristic != null) {
                    this.gatt.readCharacteristic(characteristic);
                }
            }
        }
    }
}
