/*
 * Resets one control of the music screen when run. Kind 22 turns the music toggle image back to
 * switch_off, and any other kind clears the help button's background.
 */
package app.async;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;

import app.listeners.MusicModeRunnable;

/**
 * Posted 500 ms after MusicModeRunnable lit an image for a sound update (kinds 22 and 23): the
 * image goes back to its resting look, the music toggle to switch_off as when music stops
 * (inferred from the callers).
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The activity is read only when the action runs, so target must be a MusicModeRunnable by
        // then.
        MusicModeActivity activity = ((MusicModeRunnable) this.target).activity;
        if (this.kind == 22) {
            activity.musicToggleImage.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.helpButton.setBackground(null);
        }
    }
}
