/*
 * Deferred actions on PCV1PlayMode, chosen by kind: kind 0 switches the joystick toggle off, kind
 * 1 resets the screen, kind 2 sends a fixed four-byte command, and any other kind sends the
 * current state.
 */
package app.listeners;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

public final class PlayModeTaskRunnable implements Runnable {
    public final int kind;
    public final PCV1PlayMode playMode;
    public PlayModeTaskRunnable(PCV1PlayMode host, int kind) { this.kind = kind; this.playMode = host; }
    @Override
    public final void run() {
        PCV1PlayMode p = playMode;
        switch (kind) {
            case 0:
                p.joystickToggle.setChecked(false);
                break;
            case 1: {
                boolean anyPressed = false;
                // Scans entries 0 to 5 of keyPressedStates, so the array needs at least six
                // entries. Any pressed key triggers a full resetAll; otherwise only the sliders
                // are reset.
                for (int i = 0; i <= 5; i++) {
                    if (p.keyPressedStates[i]) {
                        anyPressed = true;
                    }
                }
                if (anyPressed) {
                    p.resetAll();
                } else {
                    p.resetSliders();
                }
                break;
            }
            case 2:
                p.sendBytes(new byte[]{80, 76, 65, 89});
                break;
            default:
                p.sendState();
                break;
        }
    }
}
