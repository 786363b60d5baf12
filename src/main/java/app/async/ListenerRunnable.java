/*
 * A cleanup step that runs once a CombinedFuture has finished.
 */
package app.async;

/**
 * Kind 1: once the combined future is done, it lets go of its inputs and values.
 */
public final class ListenerRunnable implements Runnable {
    public final CombinedFuture future;
    public final int kind;

    public ListenerRunnable(CombinedFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both fields are null afterwards, so nothing may read them after this has run, and the
        // inputs can be collected.
        future.values = null;
        future.futures = null;
    }
}
