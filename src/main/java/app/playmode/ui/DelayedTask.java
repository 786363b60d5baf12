/*
 * run() has an empty body, so posting any kind does nothing beyond taking a turn on the queue;
 * kind is only stored.
 */
package app.playmode.ui;

/**
 * Posted by the Bluetooth receivers and button handlers, one kind per caller (1 to 29). Each kind
 * only marks the moment on the UI thread after the event; the callers do the work themselves, so
 * no kind changes any state.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
