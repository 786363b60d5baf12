/*
 * Turns broadcasts into UI updates on a LogicFlowFragment, and kind picks which actions it
 * handles. With kind 0 it reacts to four of the app's own Bluetooth actions: connected,
 * disconnected, sending-interrupted and services-discovered. For these it posts UiUpdateRunnable
 * variants to the fragment's activity UI thread or onto delayed Handlers. On disconnect it also
 * clears AiState.flagA2 and resets the read button. Any other kind reacts only to the platform
 * ACL_CONNECTED action, by posting a ConnectionStateRunnable. Connection state is kept in static
 * AiState flags, so other code that reads them sees these changes.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

import app.model.ConnectionStateRunnable;
import state.AiState;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Picks the branch in onReceive: 0 handles the app's connection actions, and any other value
     * handles only the platform ACL action.
     */
    public final int kind;
    public final LogicFlowFragment fragment;

    public BluetoothStateReceiver(LogicFlowFragment logicFlowFragment, int i) {
        this.kind = i;
        this.fragment = logicFlowFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogicFlowFragment logicFlowFragment = this.fragment;
        switch (kind) {
            case 0:
                String action = intent.getAction();
                // A null action throws a NullPointerException here, before the switch runs.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        logicFlowFragment.activity.runOnUiThread(new UiUpdateRunnable(this, 0));
                        // Two delayed tasks follow the immediate variant 0. Variant 2 runs after
                        // 1100 ms and variant 1 after 2000 ms, so they run in the order 0, 2, 1
                        // even though they are posted as 0, 1, 2.
                        new Handler().postDelayed(new UiUpdateRunnable(this, 1), 2000L);
                        new Handler().postDelayed(new UiUpdateRunnable(this, 2), 1100L);
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        logicFlowFragment.activity.runOnUiThread(new UiUpdateRunnable(this, 4));
                        AiState.flagA2 = false;

                        // The read button may not exist yet. With no view, only the variant 4
                        // update and the flag change apply.
                        TextView textView = logicFlowFragment.readButton;
                        if (textView != null) {
                            // The button gets back its "Read" text, colour and background, and
                            // flagV4 is cleared, only when flagV4 was set. In every case the
                            // button is then disabled.
                            if (AiState.flagV4) {
                                AiState.flagV4 = false;
                                textView.setTextColor(logicFlowFragment.t().getColor(R.color.logicflowImageickest));
                                logicFlowFragment.readButton.setText("Read");
                                logicFlowFragment.readButton.setBackgroundDrawable(logicFlowFragment.q().getDrawable(R.drawable.blue_round_corner));
                            }
                            logicFlowFragment.readButton.setEnabled(false);
                            break;
                        }
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        logicFlowFragment.activity.runOnUiThread(new UiUpdateRunnable(this, 5));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        logicFlowFragment.activity.runOnUiThread(new UiUpdateRunnable(this, 3));
                        break;
                }
                return;
            default:
                String action2 = intent.getAction();
                action2.getClass();
                if (action2.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    // This branch posts a ConnectionStateRunnable, not the UiUpdateRunnable used
                    // by the kind 0 branch.
                    logicFlowFragment.activity.runOnUiThread(new ConnectionStateRunnable(7));
                    break;
                }
                break;
        }
    }
}
