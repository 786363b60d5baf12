/*
 * Cancels a future when run. Any kind other than 0 makes run do nothing.
 */
package app.async;

import java.util.concurrent.Future;

/**
 * Kind 0: cancels the input future (target) when the output future is cancelled.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // cancel(true) also asks a running task to be interrupted.
        if (kind == 0) {
            ((Future) target).cancel(true);
        }
    }
}
