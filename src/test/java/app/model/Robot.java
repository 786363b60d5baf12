/*
 * Fakes a robot on Robolectric's Bluetooth shadows. The constructor registers a connection
 * interceptor: when the app opens a GATT link, accept keeps the app's callback and puts Link in
 * its place. Link forwards each event to the app, except that it records writes and drops reads.
 * Tests then inspect writes or sent() and push replies with answer. answer needs the link to be
 * open, because gatt and app are set only in accept.
 */
package app.model;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: a robot kit on Robolectric's Bluetooth shadows. It advertises under its name
 * (scanResult), offers the UART service the app connects to, keeps every chunk the app writes
 * (writes, sent()) and answers the app's reads (answer).
 */
public final class Robot {

    public final BluetoothDevice device;
    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic uart;
    /**
     * One copy of each chunk the app wrote, in write order.
     */
    public final List<byte[]> writes = new ArrayList<>();
    /**
     * Null until the app connects; answer uses both.
     */
    public BluetoothGatt gatt;
    public BluetoothGattCallback app;

    // Switches Bluetooth on and puts the robot in range.
    public Robot(String name, String address) {
        // Bluetooth is switched on through the shadow, and the device becomes known under the
        // given address and name.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // BleManager's UUIDs are used so the app finds the service on discovery; the
        // characteristic allows read, write with and without response, and notify.
        service = new BluetoothGattService(BleManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        uart = new BluetoothGattCharacteristic(BleManager.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(uart);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    // The app opened a GATT link to the robot: offer the service and listen in on the link.
    private void accept(BluetoothGatt newGatt) {
        // The app's own callback is saved before Link replaces it, so every event reaches Link
        // first and is forwarded from there.
        gatt = newGatt;
        shadowOf(newGatt).addDiscoverableService(service);
        app = shadowOf(newGatt).getGattCallback();
        shadowOf(newGatt).setGattCallback(new Link());
    }

    // The advertisement the app's scan sees: the robot's name and manufacturer data whose bytes
    // 5 and 6 are the firmware version (e.g. 10, 5 -> "1005").
    public ScanResult scanResult(int rssi, int versionMajor, int versionMinor) {
        // Two advertising structures, each led by its length. The first has type 0x09 (complete
        // local name) and the name: "ZING" gives 5, 0x09 and four bytes. The second has length 9,
        // type 0xFF (manufacturer data) and eight bytes that end with the two version bytes.
        byte[] name = device.getName().getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(name.length + 1);
        ad.write(0x09);
        ad.write(name, 0, name.length);
        byte[] maker = {9, (byte) 0xFF, 0x7C, (byte) 0x9E, 1, 2, 3, 4, (byte) versionMajor, (byte) versionMinor};
        ad.write(maker, 0, maker.length);
        return new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), rssi, 0L);
    }

    // All bytes the app wrote, in order.
    public byte[] sent() {
        // Joins the writes in order: chunks of 20, 20 and 5 give one 45-byte array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : writes) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }

    // The robot's reply to the app's next read of the UART characteristic.
    public void answer(byte[] reply) {
        // The reply is set on the robot's own characteristic, and the app's read callback is
        // called directly with GATT_SUCCESS, bypassing Link.
        uart.setValue(reply);
        app.onCharacteristicRead(gatt, uart, BluetoothGatt.GATT_SUCCESS);
    }

    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // The value is copied so that a later write to the characteristic cannot change the
            // stored chunk; the app then gets its write callback as usual.
            writes.add(c.getValue().clone());
            app.onCharacteristicWrite(g, c, status);
        }

        // A read the app starts is answered only by answer(): the shadow would hand back the last
        // reply at once, and the app reads again after each reply, which never ends.
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
