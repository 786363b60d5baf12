/*
 * Models a result that is already complete. Every get returns value without blocking or checking
 * the timeout, cancel always fails, and isDone is always true, so code waiting on it never waits.
 */
package app.async;

import futures.CameraDeviceWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is done from the start with its value; listeners run at once on their executor.
 */
public class ImmediateFuture implements CameraDeviceWrapper {
    /**
     * A shared instance whose value is null, for results that have nothing to return.
     */
    public static final ImmediateFuture NULL = new ImmediateFuture(null, 0);
    public final Object value;
    public final int kind;

    public ImmediateFuture(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }

    @Override
    public boolean cancel(boolean interrupt) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Because the future is already done, each listener is handed to the executor right away,
        // once per call.
        executor.execute(listener);
    }
}
