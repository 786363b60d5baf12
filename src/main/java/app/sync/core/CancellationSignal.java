package app.sync.core;

public final class CancellationSignal {

    public boolean canceled;
    public Callback onCancelListener;
    public boolean inProgress;

    /**
     * Cancels the operation and signals the cancellation listener.
     */
    public final void cancel() {
        final Callback listener;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            inProgress = true;
            listener = onCancelListener;
        }
        try {
            if (listener != null) {
                listener.run();
            }
        } finally {
            synchronized (this) {
                inProgress = false;
                notifyAll();
            }
        }
    }

    /**
     * Sets the cancellation listener to be called when canceled.
     * <p>
     * If {@link CancellationSignal#cancel} has already been called, then the provided
     * listener is invoked immediately.
     * </p><p>
     * Waits while a cancellation listener is still running.
     * </p>
     */
    public final void setOnCancelListener(Callback listener) {
        synchronized (this) {
            while (this.inProgress) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }

            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;

            if (!this.canceled || listener == null) {
                return;
            }
        }
        listener.run();
    }
}
