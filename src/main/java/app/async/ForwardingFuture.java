/*
 * Wraps a CameraDeviceWrapper and forwards get, cancel, addListener and the state queries to it.
 * The no-argument constructor instead creates its own delegate from J_2.a, giving it a type-0
 * TaskDispatcher aimed at this object. That dispatcher's setFutureResult fills completer, which
 * subclasses such as ChainedFuture use to record failures.
 */
package app.async;

import com.google.android.gms.internal.mlkit_vision_common.J_2;

import futures.CameraDeviceWrapper;
import futures.FutureCompleter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ForwardingFuture implements CameraDeviceWrapper {
    /**
     * Null until setFutureResult stores it, so readers check for null first.
     */
    public FutureCompleter completer;
    public final CameraDeviceWrapper delegate;



    public ForwardingFuture(CameraDeviceWrapper future) {
        future.getClass();
        delegate = future;
    }


    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long l, TimeUnit timeunit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(l, timeunit);
    }


    /**
     * Returns the argument itself when it already is a ForwardingFuture, so wrapping twice adds no
     * layer.
     */
    public static ForwardingFuture wrap(final CameraDeviceWrapper imStatus) {
        return imStatus instanceof ForwardingFuture ? ((ForwardingFuture) imStatus) : new ForwardingFuture(imStatus);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean flag) {
        return delegate.cancel(flag);
    }




    public ForwardingFuture() {
        delegate = J_2.a(new TaskDispatcher(this, 0));
    }


    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }


    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }


}
