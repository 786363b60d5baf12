/*
 * Runs one deferred action on the codable remote screen by mode: mode 0 unchecks the toggle button
 * and mode 1 sends a packet. Any other mode sends a packet and then starts the connect activity,
 * so the packet goes out before the screen changes.
 */
package app.playmode.ui;

import android.content.Intent;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class CodableRemoteTask implements Runnable {
    public final int mode;
    public final CodableRemoteActivity activity;

    public CodableRemoteTask(final CodableRemoteActivity ctx, int mode) {
        this.activity = ctx;
        this.mode = mode;
    }

    @Override
    public void run() {
        CodableRemoteActivity owner = activity;
        switch (mode) {
            case 0:
                owner.toggleButton.setChecked(false);
                break;
            case 1: {
                owner.sendPacket();
                break;
            }
            default: {
                owner.sendPacket();
                owner.startActivity(new Intent(owner, IconConnectActivity.class));
                break;
            }
        }
    }
}
