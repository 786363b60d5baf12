/*
 * Posted by BluetoothStateReceiver to set the trace-me screen's Bluetooth button image. Kinds 0
 * and 1 (connected, services discovered) use one resource; kind 2 and anything else (disconnected,
 * interrupted) use the other.
 */
package app.listeners;

public final class ConnectionIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothStateReceiver owner;
    public ConnectionIconUpdater(BluetoothStateReceiver host, int kind) { this.kind = kind; this.owner = host; }
    @Override
    public final void run() {
        switch (kind) {
            case 0: case 1: owner.activity.bluetoothButton.setImageResource(2131231792); break;
            case 2: owner.activity.bluetoothButton.setImageResource(2131232048); break;
            default: owner.activity.bluetoothButton.setImageResource(2131232048); break;
        }
    }
}
