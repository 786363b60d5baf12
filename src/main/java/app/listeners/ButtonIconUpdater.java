/*
 * Runnable posted to the UI thread by the calibration Bluetooth receiver. It swaps the calibration
 * screen's status icon according to the step code fixed at construction, and on a connect it also
 * updates the shared connection flags in AppState.
 */
package app.listeners;

import app.state.AppState;

public final class ButtonIconUpdater implements Runnable {
    public final CalibrationBluetoothReceiver owner;

    /**
     * Set by the receiver: 0 after a connect, 1 after services are discovered, 2 after a
     * disconnect, 3 after an interrupted send.
     */
    public final int step;

    public ButtonIconUpdater(CalibrationBluetoothReceiver owner, int key) {
        this.step = key;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                owner.activity.statusIcon.setImageResource(2131231792);
                AppState.reconnectPending = Boolean.FALSE;
                AppState.bluetoothConnected = true;

                // The first selected device is recorded as connected only when the connected list
                // is empty and a selection exists, so a repeated connect adds no second entry.
                if (AppState.connectedDevices != null && AppState.connectedDevices.size() == 0 &&
                        AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)
                    AppState.connectedDevices.add(0, (AppState.selectedDevices.get(0)));
                break;
            }

            case 1:
                owner.activity.statusIcon.setImageResource(2131231792);
                break;

            case 2: {
                owner.activity.statusIcon.setImageResource(2131232048);
                break;
            }
            
            default: {
                owner.activity.statusIcon.setImageResource(2131232048);
            }
        }
    }
}
