/*
 * Runs on the UI thread after BluetoothEventReceiver2 posts it, and updates the AIMode screen's
 * btnIcon based on the code it was given. Codes 0 and 1 set one image resource, and 2 or any other
 * code set another. Only code 0 also changes AppState.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import app.state.AppState;

public final class BluetoothStateTask implements Runnable {

    public final BluetoothEventReceiver2 receiver;
    public final int action;


    public BluetoothStateTask(BluetoothEventReceiver2 receiver, int action){
        this.action=action;
        this.receiver=receiver;

    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                receiver.activity.btnIcon.setImageResource(2131231792);

                // On connect, the pending flag is cleared before the connection is marked active.
                AppState.connectionPending = Boolean.FALSE;
                AppState.bluetoothConnected = true;

                // Fall back to the first candidate device when the device list is empty
                if(AppState.deviceList!=null){
                    // For example, if deviceList is empty and selectedDevices holds A and B,
                    // deviceList becomes just A. A non-empty deviceList, or a null list on either
                    // side, is left alone.
                    if(AppState.deviceList.size()==0){
                        if(AppState.selectedDevices!=null){
                            if(AppState.selectedDevices.size()!=0){
                                AppState.deviceList.add(0,AppState.selectedDevices.get(0));
                            }
                        }
                    }
                }

                break;
            case 1:
                receiver.activity.btnIcon.setImageResource(2131231792);
                break;
            case 2:
                receiver.activity.btnIcon.setImageResource(2131232048);
                break;
            default:
                receiver.activity.btnIcon.setImageResource(2131232048);

        }
    }
}
