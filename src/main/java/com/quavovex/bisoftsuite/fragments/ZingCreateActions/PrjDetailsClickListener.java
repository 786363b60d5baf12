/*
 * Handles the two buttons on the project details screen, chosen by caseIndex. Case 0 points the
 * load manager at the activity's program file and starts a BluetoothInitTask. When the firmware
 * version starts with '0', it then sends a three-byte command over the current link, or broadcasts
 * a disconnect if there is none. For the zing and crawlee code types it finally opens
 * ZingActivity. Any other index behaves as Back.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import app.assembly.ProjectLoader;
import broadcast.LocalBroadcast;
import app.listeners.BluetoothInitTask;
import app.state.AppState;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.util.Arrays;

public final class PrjDetailsClickListener implements View.OnClickListener {
    /**
     * 0 loads and starts the program; any other value calls onBackPressed.
     */
    public final int caseIndex;
    public final CrtActionPrjDetailsActivity activity;

    public PrjDetailsClickListener(CrtActionPrjDetailsActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CrtActionPrjDetailsActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                ProjectLoader.getLoadManager().setFile(activity.program.getLocation());
                new BluetoothInitTask(activity, 3).execute();
                // Only the first character of the firmware version is tested, so it must be
                // non-empty here. Other versions skip sending the command.
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    // Command bytes 'S', 'A', 'E'
                    final byte[] command = new byte[]{(byte) 83, (byte) 65, (byte) 69};
                    Log.d("printb", Arrays.toString(command));
                    final C2_2 bluetoothLink = C2_2.a;
                    // With no link object, nothing is sent and a local disconnect broadcast goes
                    // out instead.
                    if (bluetoothLink == null) {
                        LocalBroadcast.getInstance(activity).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
                    } else {
                        bluetoothLink.e(command);
                    }
                }
                // codeType must be non-null here. For any other type the screen stays where it is
                // once the load has started.
                if (activity.codeType.equals("create_action_zing")
                        || activity.codeType.equals("create_action_crawlee")) {
                    activity.startActivity(new Intent(activity, ZingActivity.class));
                    return;
                }
                return;
            default:
                activity.onBackPressed();
        }
    }
}
