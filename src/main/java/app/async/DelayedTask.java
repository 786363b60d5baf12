/*
 * Clears AppState.playReset when kind 24 runs. For any other kind, run does nothing.
 */
package app.async;

import app.state.AppState;

/**
 * Posted 500 ms after a screen resets its play state; kind 24 (ClickDispatcher after
 * PCV1PlayMode.resetAll) ends the reset (inferred from the flag the caller sets before posting).
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 24) {
            // Until this runs, playReset keeps the value the caller set before posting.
            AppState.playReset = false;
        }
    }
}
