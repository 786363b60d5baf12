/*
 * A Runnable that finds its PlaycomputerRemoteModeActivity through the listener that posted it and
 * calls the static sendState on that activity.
 */
package app.listeners;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

/**
 * Posted 400-500 ms after a PlaycomputerRemoteModeActivity toggle was switched on (kinds 11 to 14,
 * ToggleCheckListener, once the panels are restored) or the mode button pressed (kind 10,
 * ModeClickListener): sends the remote's state, as the switch-off path does at once.
 */
public final class DelayedToggleRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedToggleRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 10 means target must be a ModeClickListener; every other kind casts target to
        // ToggleCheckListener, so a kind that does not match its target throws ClassCastException.
        PlaycomputerRemoteModeActivity activity = this.kind == 10
                ? ((ModeClickListener) this.target).activity
                : ((ToggleCheckListener) this.target).activity;
        PlaycomputerRemoteModeActivity.sendState(activity);
    }
}
