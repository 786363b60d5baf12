package app.emotion.callbacks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.executor.BackgroundExecutor;

/**
 * Executor that forwards tasks to a delegate until it is cancelled.
 */
public final class CancellableExecutor implements Executor {
   public final Executor delegate;

   public final AtomicBoolean cancelled = new AtomicBoolean();

   public CancellableExecutor(BackgroundExecutor delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void execute(Runnable runnable) {
      // Tasks submitted after cancel never reach the delegate, and the caller gets no signal of
      // it.
      if (this.cancelled.get()) {
         return;
      }

      // Re-checks cancellation when the task actually runs
      ActionRunnable action = new ActionRunnable(2, this, runnable);
      this.delegate.execute(action);
   }
}
