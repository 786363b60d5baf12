/*
 * Chains two asynchronous steps. run() waits for inputFuture, passes its value to function, and
 * the future that function returns becomes resultFuture, while this object's own delegate reports
 * the overall outcome. Failures of the input or of function go to completer.setException, and a
 * cancelled input cancels this future. cancel() and run() can race, so cancel() posts its
 * interrupt flag on cancelQueue and run() takes that flag when it finds the delegate cancelled.
 * doneLatch opens when run() ends, so get() can wait until resultFuture holds its final value.
 */
package app.async;

import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import futures.CameraDeviceWrapper;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainedFuture extends ForwardingFuture implements Runnable {

    public AsyncFunction function;

    /**
     * Set to null when run() finishes, so later cancel() and get() calls skip the input.
     */
    public CameraDeviceWrapper inputFuture;

    /**
     * Written by run() and read by cancel() and get() on other threads, hence volatile. It stays
     * null until function returns and is reset to null after run() cancels it.
     */
    public volatile CameraDeviceWrapper resultFuture;

    /**
     * Capacity one: carries the Boolean interrupt flag from a successful cancel() to run().
     */
    public final LinkedBlockingQueue cancelQueue
            = new LinkedBlockingQueue<>(1);

    /**
     * Counted down in run()'s finally block on every exit path, so get() can block until run() is
     * over.
     */
    public final CountDownLatch doneLatch
            = new CountDownLatch(1);



    /**
     * No ForwardingFuture constructor is called explicitly, so the no-argument one runs and builds
     * the delegate whose completer this class later uses.
     */
    public ChainedFuture(AsyncFunction function, CameraDeviceWrapper inputFuture) {
        this.function = function;
        // Throws NullPointerException at once when inputFuture is null; function gets no such
        // check.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }



    // Takes from the queue, retrying on interrupts and restoring the interrupt flag afterwards.
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean flag = false;
        try {
            while (true) {
                try {
                    // run() uses this to read the Boolean that cancel() puts; it blocks until that
                    // flag is present.
                    return queue.take();
                } catch (InterruptedException interruptedexception) {
                    flag = true;
                }
            }
        } finally {
            if (flag)
                Thread.currentThread().interrupt();
        }
    }



    /**
     * Only a call that actually cancels the delegate posts the flag and goes on. If
     * delegate.cancel returns false, nothing else happens; otherwise the input and any result
     * future are cancelled with the same flag.
     */
    @Override
    public final boolean cancel(boolean flag) {
        if (!delegate.cancel(flag))
            return false;

        // Records the cancel flag for run(), retrying on interrupts.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // With capacity one, put waits only while an earlier flag has not yet been
                    // taken.
                    cancelQueue.put(flag);
                    break;
                } catch (InterruptedException interruptedexception) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted)
                Thread.currentThread().interrupt();
        }
        CameraDeviceWrapper input = inputFuture;
        if (input != null)
            input.cancel(flag);
        CameraDeviceWrapper result = resultFuture;
        if (result != null)
            result.cancel(flag);
        return true;
    }


    /**
     * Waits for inputFuture without reacting to interrupts, then applies function on the calling
     * thread.
     */
    @Override
    public final void run() {
        try {
            Object obj;
            try {
                obj = FutureUtils.getUninterruptibly(inputFuture);
            }
            catch (CancellationException cancellationexception) {
                // A cancelled input cancels this future without interruption. The finally block
                // still clears state and opens the latch.
                cancel(false);
                return;
            }
            catch (ExecutionException executionexception) {
                Throwable cause = executionexception.getCause();
                // completer stays null until setFutureResult stores it; while it is null, the
                // failure is not recorded here.
                if (this.completer != null)
                    this.completer.setException(cause);
                return;
            }

            // resultFuture is published before the cancellation check, so a concurrent cancel()
            // can also reach it directly.
            resultFuture = function.apply(obj);

            if (!delegate.isCancelled())
            {

                // DispatchTask receives this chain and the result future, and runs on the executor
                // from g3_2.a() once resultFuture completes.
                DispatchTask dispatchTask = new DispatchTask(this, resultFuture, 1, false);

                resultFuture.addListener(dispatchTask, g3_2.a());
                return;
            }

            // A racing cancel() may have cancelled the delegate without yet putting its flag;
            // take() waits for that flag, so cancel(true) ends in resultFuture.cancel(true).
            resultFuture.cancel((Boolean)takeUninterruptibly(cancelQueue));
            resultFuture = null;
        }
        catch (UndeclaredThrowableException undeclaredthrowableexception) {
            // The wrapped cause is recorded, not the wrapper.
            Throwable cause = undeclaredthrowableexception.getCause();
            if (this.completer != null)
                this.completer.setException(cause);
            return;
        }
        catch (Exception exception) {
            // Covers other exceptions from the input wait or from function, including a
            // NullPointerException when function returns null.
            if (this.completer != null)
                this.completer.setException(exception);
            return;
        }
        catch (Error error) {
            if (this.completer != null)
                this.completer.setException(error);
            return;
        }
        finally {

            // Runs on every exit path, including the early returns, so the latch opens and the
            // references are dropped.
            function = null;
            inputFuture = null;
            doneLatch.countDown();
        }
    }

    /**
     * Waits in a fixed order: first the input, then run()'s completion, then the result future,
     * and only then the delegate. An input failure or cancellation is thrown straight from
     * inputFuture.get().
     */
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        if (!delegate.isDone())
        {
            CameraDeviceWrapper imStatuadapter = inputFuture;
            if (imStatuadapter != null)
            {
                imStatuadapter.get();
            }
            // Needed because a finished input does not mean run() has set resultFuture yet.
            doneLatch.await();
            CameraDeviceWrapper imStatu = resultFuture;
            if (imStatu != null)
            {
                imStatu.get();
            }
        }
        return delegate.get();
    }

    /**
     * Follows the same order as get(), but the time budget shrinks after each wait. Only the latch
     * wait turns a timeout into TimeoutException here; the other waits throw their own.
     */
    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!delegate.isDone())
        {
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
            if (unit != timeUnit)
            {
                // For example, 2 SECONDS becomes 2,000,000,000 nanoseconds, so all later
                // arithmetic uses one unit.
                timeout = timeUnit.convert(timeout, unit);
                unit = timeUnit;
            }
            CameraDeviceWrapper imStatuadapter = inputFuture;
            if (imStatuadapter != null)
            {
                long l1 = System.nanoTime();
                imStatuadapter.get(timeout, unit);
                long l2 = System.nanoTime();
                // If the input took 0.5 s of a 2 s budget, 1.5 s remain. Math.max stops a negative
                // difference from adding time.
                timeout -= Math.max(0L, l2 - l1);
            }
            long l1 = System.nanoTime();
            boolean flag2 = doneLatch.await(timeout, unit);
            if (!flag2)
            {
                throw new TimeoutException();
            }
            long l2 = System.nanoTime();
            timeout -= Math.max(0L, l2 - l1);
            CameraDeviceWrapper f = resultFuture;
            if (f != null)
            {
                f.get(timeout, unit);
            }
        }
        // The delegate gets whatever budget is left, which may be zero or negative by now.
        return delegate.get(timeout, unit);
    }
}
