package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

// CameraX's CallbackToFutureAdapter.Completer under another name: settles the future that J_2.a made for its resolver.
public final class FutureCompleter {
    public final Settable future = new Settable();
    // Done once the future is cancelled: cancellation listeners are added here.
    public final Settable listeners = new Settable();

    public FutureCompleter() {
        future.whenComplete((value, error) -> {
            if (future.isCancelled()) {
                listeners.complete(null);
            }
        });
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }

    public static final class Settable extends CompletableFuture<Object> implements CameraDeviceWrapper {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenComplete((value, error) -> executor.execute(listener));
        }
    }
}
