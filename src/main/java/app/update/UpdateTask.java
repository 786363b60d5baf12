package app.update;

/** The owner of a BluetoothEventReceiver of kind 23: told of each broadcast it gets. */
public interface UpdateTask {
    void onBroadcastReceived();
}
