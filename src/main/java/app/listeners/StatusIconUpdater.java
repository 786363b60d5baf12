/*
 * Posted by BluetoothStateReceiver for system ACL events: kind 0 (connected) sets one Bluetooth
 * button image on the trace-me screen, and any other kind sets the other.
 */
package app.listeners;

public final class StatusIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothStateReceiver owner;
    public StatusIconUpdater(BluetoothStateReceiver host, int kind) { this.kind = kind; this.owner = host; }
    @Override
    public final void run() {
        switch (kind) {
            case 0: owner.activity.bluetoothButton.setImageResource(2131231792); break;
            default: owner.activity.bluetoothButton.setImageResource(2131232048); break;
        }
    }
}
