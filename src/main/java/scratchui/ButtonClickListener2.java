/*
 * Restores the Scratch upload image after a delay. Kind 0 only makes it opaque; any other kind
 * enables it, and makes it opaque only if Bluetooth is connected.
 */
package scratchui;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;

/**
 * The Scratch screen's delayed upload-button update: 0 shows the button fully once connected,
 * 1 (after a good upload) and 2 (after a failed one) enable it again, fully shown while connected.
 */
public final class ButtonClickListener2 implements Runnable {
    public final ScratchmainActivity activity;
    public final int kind;

    public ButtonClickListener2(ScratchmainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.image.setAlpha(1f);
            return;
        }
        // After a good or a failed upload the image is enabled again; while disconnected it keeps
        // its dimmed alpha.
        activity.image.setEnabled(true);
        if (AppState.bluetoothConnected) {
            activity.image.setAlpha(1f);
        }
    }
}
