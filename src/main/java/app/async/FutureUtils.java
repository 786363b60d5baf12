package app.async;

import app.corner.CompositeCallback;

import futures.CameraDeviceWrapper;
import futures.FutureCompleter;

import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.mlkit_vision_common.J_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Utility methods which are Future-related
 */
public abstract class FutureUtils {

    public static final CompositeCallback defaultHelper =
        new CompositeCallback(1);

    /**
     * Returns the result of the input {@code Future}, which must have already
     * completed.
     */
    public static Object getDone(Future future) throws ExecutionException {
        boolean done = future.isDone();
        E3_2.f("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    /**
     * Returns the result of {@link Future#get()}, retrying when interrupted and
     * restoring the thread's interrupt flag once the result or failure is known.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            Object result;
            try {
                // An interrupt is remembered and get() retried. The flag is restored once a result
                // or a failure is returned.
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * Creates an already completed future holding the given value.
     */
    public static ImmediateFuture immediateFuture(Object value) {
        if (value == null) {
            // Every null value shares the one NULL instance.
            return ImmediateFuture.NULL;
        }
        return new ImmediateFuture(value, 0);
    }

    /**
     * Returns a future whose cancellation does not cancel the given one.
     */
    public static CameraDeviceWrapper nonCancellationPropagating(CameraDeviceWrapper future) {
        Objects.requireNonNull(future);
        // A completed future is returned unchanged, since cancelling it has no effect.
        if (future.isDone()) {
            return future;
        }
        return J_2.a(new FutureResolver(future, 0));
    }

    public static void attachCallback(
        boolean propagateCancelEvent,
        CameraDeviceWrapper future,
        FutureCompleter callback,
        Executor executor)
    {
        Objects.requireNonNull(future);
        Objects.requireNonNull(callback);
        Objects.requireNonNull(executor);
        ListenerAdapter adapter = new ListenerAdapter(callback);
        // The callback is delivered through task 0 on the given executor.
        future.addListener(new DispatchTask(0, future, adapter), executor);

        // Cancel propagation is registered on the callback's listeners only when that registry
        // exists.
        if (propagateCancelEvent) {
            DispatchRunnable dispatch = new DispatchRunnable(future, 0);
            java.util.concurrent.Executor directExecutor = g3_2.a();
            CameraDeviceWrapper listeners = callback.listeners;
            if (listeners != null) {
                listeners.addListener(dispatch, directExecutor);
            }
        }
    }

    /**
     * Returns a future whose result is derived from the given future by the
     * given function, run on the given executor.
     */
    public static ChainedFuture chainFuture(
        CameraDeviceWrapper future,
        AsyncFunction function,
        Executor executor)
    {
        ChainedFuture output =
            new ChainedFuture(function, future);

        // The output future is itself the listener, run on the executor once the input completes.
        future.addListener(output, executor);
        return output;
    }
}
