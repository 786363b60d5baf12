/*
 * Holds a one-time outcome under a single lock. setResult or setException completes the task, and
 * whenDone is the one path that every listener and continuation goes through. A listener added
 * before completion waits in pending until complete hands it to its executor; one added afterwards
 * is handed over at once on the adding thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The result of work that ends later (sign-in, update check, face detection): it completes once,
 * with a result or an exception, and then runs the listeners added before or after that.
 */
public class PendingTask {
    /**
     * complete, result, exception and pending are only ever changed while holding this lock.
     */
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Throws IllegalStateException while not complete, and a RuntimeException wrapping the failure. */
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** As getResult(), but a failure of the given type is thrown as it is. */
    public <X extends Throwable> Object getResult(Class<X> type) throws X {
        synchronized (lock) {
            // Example: a task failed with an IOException. getResult(IOException.class) throws that
            // IOException itself, while getResult(IllegalStateException.class) falls through and
            // throws it wrapped in a RuntimeException.
            if (complete && type.isInstance(exception)) {
                throw type.cast(exception);
            }
        }
        return getResult();
    }

    public <X extends Throwable> Object getResultOrThrow(Class<X> type) throws X {
        return getResult(type);
    }

    public void setResult(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            // A second setResult or setException throws, so the outcome never changes once it is
            // set.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            // The waiting list is copied and cleared inside the lock and then run outside it. A
            // listener added at the same moment is therefore either in this copy or sees complete
            // and runs by itself, never both and never neither.
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private PendingTask whenDone(Executor executor, Runnable action) {
        // Whichever thread triggers the action, the wrapper makes it run only through the given
        // executor.
        Runnable post = () -> executor.execute(action);
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                pending.add(post);
            }
        }
        if (now) {
            post.run();
        }
        return this;
    }

    public PendingTask addOnSuccessListener(Executor executor, SuccessListener listener) {
        return whenDone(executor, () -> {
            // The check is made when the listener runs, after completion, so a failed task skips
            // success listeners. Failure listeners use the opposite check.
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public PendingTask addOnSuccessListener(SuccessListener listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public PendingTask addOnFailureListener(Executor executor, FailureListener listener) {
        return whenDone(executor, () -> {
            if (!isSuccessful()) {
                listener.onFailure(exception);
            }
        });
    }

    public PendingTask addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public PendingTask addOnCompleteListener(Executor executor, CompleteListener listener) {
        return whenDone(executor, () -> listener.onComplete(this));
    }

    public PendingTask addOnCompleteListener(CompleteListener listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /** A task settled like the one the continuation returns, which runs once this task is done. */
    public LocationTask continueWithTask(Executor executor, TaskContinuation continuation) {
        LocationTask next = new LocationTask();
        whenDone(executor, () -> {
            try {
                PendingTask inner = (PendingTask) continuation.then(this);
                // Runnable::run copies the inner outcome on whatever thread completes the inner
                // task, with no extra hop.
                inner.whenDone(Runnable::run, () -> {
                    if (inner.isSuccessful()) {
                        next.setResult(inner.result);
                    } else {
                        next.setException(inner.exception);
                    }
                });
            } catch (Exception e) {
                // If the continuation throws, returns null or returns something that is not a
                // PendingTask, next fails with that exception instead of staying pending.
                next.setException(e);
            }
        });
        return next;
    }

    /** As continueWithTask, but a failure of this task passes on without running the continuation. */
    public LocationTask onSuccessTask(Executor executor, TaskContinuation continuation) {
        return continueWithTask(executor, task -> {
            if (!task.isSuccessful()) {
                // The failure becomes an already-failed task, so continueWithTask copies the same
                // exception into the next task.
                return LocationTask.forException(task.getException());
            }
            return continuation.then(task);
        });
    }

    /** Adds whichever of the three listener kinds the object is. */
    public PendingTask addListener(Executor executor, Object listener) {
        // The checks are independent, so an object that implements several interfaces is
        // registered once per interface, in the order success, failure, complete.
        if (listener instanceof SuccessListener) {
            addOnSuccessListener(executor, (SuccessListener) listener);
        }
        if (listener instanceof FailureListener) {
            addOnFailureListener(executor, (FailureListener) listener);
        }
        if (listener instanceof CompleteListener) {
            addOnCompleteListener(executor, (CompleteListener) listener);
        }
        return this;
    }

    /** Runs the main-thread listeners on the main looper. */
    static final class MainThread implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues, so even a call from the main thread runs the listener later
            // rather than inline.
            handler.post(command);
        }
    }
}
