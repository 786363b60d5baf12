package androidx.camera.core.impl;

import java.util.concurrent.TimeoutException;

import app.async.CombinedFuture;
import futures.FutureCompleter;

// CameraX's surface-list timeout step under a shrunk name: when it runs and the list is not done yet, the completer fails and the list is cancelled.
public final class K_2 implements Runnable {
    public final CombinedFuture future;
    public final FutureCompleter completer;
    public final long timeout;

    public K_2(CombinedFuture future, FutureCompleter completer, long timeout) {
        this.future = future;
        this.completer = completer;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        if (!future.isDone()) {
            completer.setException(new TimeoutException("Cannot complete surfaceList within " + timeout));
            future.cancel(true);
        }
    }
}
