package app.listeners;

import android.util.Log;

import app.state.AppState;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.Arrays;

/*
 * ByteSendRunnable
 *
 * Sends a byte command after a delay.
 *
 * kind: 0 = sends through the Music Mode activity, otherwise logs the bytes
 * and writes them to ProgramTypeActivity if it is open.
 */
public final class ByteSendRunnable implements Runnable {
    public final int kind;
    public final MusicModeRunnable owner;
    public final byte[] bytes;

    public ByteSendRunnable(MusicModeRunnable musicModeRunnable, byte[] bArr, int i) {
        kind = i;
        owner = musicModeRunnable;
        bytes = bArr;
    }

    @Override
    public final void run() {
        byte[] bArr = bytes;
        MusicModeRunnable owner2 = owner;
        switch (kind) {
            case 0:
                owner2.activity.sendCommand(bArr);
                return;
            default:
                MusicModeActivity musicModeActivity = owner2.activity;
                musicModeActivity.getClass();
                Log.d("printb", Arrays.toString(bArr));
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                if (programTypeActivity != null) {
                    programTypeActivity.writeDataWithResponse(bArr);
                    return;
                }
                return;
        }
    }
}
