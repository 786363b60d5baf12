/*
 * Declares a single callback that receives a boolean Bluetooth state.
 */
package app.model;

public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean state);
}
