/*
 * Delivers a byte buffer for PCV1PlayMode. Every kind except 10 hands data to the screen's
 * sendBytes, while kind 10 routes it to the ProgramTypeActivity held in AppState. Kind 10 sends
 * nothing while AppState.sendingSuspended is set. When the screen's resendPending flag is set,
 * kind 10 first sends a fixed four-byte command, waits 200 ms, then writes the buffer.
 */
package app.listeners;

import android.util.Log;

import app.state.AppState;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.Arrays;

public final class PlayModeWriteTask implements Runnable {
    public final byte[] data;
    public final int kind;
    public final PCV1PlayMode playMode;
    public PlayModeWriteTask(PCV1PlayMode host, byte[] data, int kind) { this.kind = kind; this.playMode = host; this.data = data; }
    @Override
    public final void run() {
        byte[] buf = data;
        PCV1PlayMode p = playMode;
        switch (kind) {
            case 0: case 4: case 1: case 5: case 6: case 7:
            case 8: case 9: case 2: case 3: case 11: default:
                p.sendBytes(buf);
                break;
            case 10:
                if (!AppState.sendingSuspended) {
                    if (p.resendPending) {
                        // Cleared before writing, so only the first kind-10 task after the flag is
                        // set sends the extra command.
                        p.resendPending = false;
                        byte[] stopCmd = {80, 76, 65, 89};
                        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                        if (programTypeActivity != null) {
                            programTypeActivity.sendBytes(stopCmd);
                        }
                        try {
                            // Blocks the thread running this task for 200 ms between the two
                            // writes.
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // If no ProgramTypeActivity is registered, the flag is still consumed and
                        // control drops to the log and the second lookup below.
                        if (programTypeActivity != null) {
                            programTypeActivity.writeDataWithResponse(buf);
                            break;
                        }
                    }
                    Log.d("printb", Arrays.toString(buf));
                    ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                    if (programTypeActivity != null) {
                        programTypeActivity.writeDataWithResponse(buf);
                        break;
                    }
                }
                break;
        }
    }
}
