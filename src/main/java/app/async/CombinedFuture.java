/*
 * Combines a list of input futures into one whose value is a list with one entry per input, in
 * input order. The constructor sizes the shared values list and the remaining counter, then gives
 * each input a kind-0 TaskRunnable that fills that input's slot and counts down; the run that
 * reaches zero completes the result through callback. Queries and listeners go to delegate, while
 * cancel also cancels the inputs.
 */
package app.async;

import futures.CameraDeviceWrapper;
import futures.FutureCompleter;
import app.connection.MultiComponentHelper;

import com.google.android.gms.internal.mlkit_vision_common.J_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Future completing with the list of values of the given futures, in their order.
 */
public final class CombinedFuture implements CameraDeviceWrapper {
   public final CameraDeviceWrapper delegate;
   public FutureCompleter callback;
   public List futures;
   public final boolean allMustSucceed;
   public ArrayList values;
   /**
    * Starts at the input count; reaching zero means every slot has been handled.
    */
   public final AtomicInteger remaining;

   /**
    * Unlike get(), this form does not wait on the inputs first.
    */
   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return (List)this.delegate.get(timeout, unit);
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      if (this.futures != null && !this.delegate.isDone()) {
         Iterator iterator = this.futures.iterator();

         outer:
         while(iterator.hasNext()) {
            CameraDeviceWrapper future = (CameraDeviceWrapper)iterator.next();

            // An Error or interrupt from an input is rethrown at once; other failures, when
            // allMustSucceed is false, are skipped and waiting moves on to the next input.
            while(!future.isDone()) {
               try {
                  future.get();
               } catch (Error e) {
                  throw e;
               } catch (InterruptedException e) {
                  throw e;
               } catch (Throwable e) {
                  // one failure is enough when every input has to succeed
                  if (this.allMustSucceed) {
                     break outer;
                  }
               }
            }
         }
      }
      return (List)this.delegate.get();
   }

   @Override
   public final boolean cancel(boolean interrupt) {
      // Inputs are cancelled with the same flag first, but only delegate's answer is returned.
      if (this.futures != null) {
         Iterator iterator = this.futures.iterator();

         while(iterator.hasNext()) {
            final CameraDeviceWrapper futuref = (CameraDeviceWrapper)iterator.next();
            futuref.cancel(interrupt);
         }
      }

      return this.delegate.cancel(interrupt);
   }

   @Override
   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.delegate.addListener(listener, executor);
   }

   public CombinedFuture(final ArrayList futures, final boolean allMustSucceed, final Executor executor) {
      this.futures = futures;
      this.values = new ArrayList(futures.size());
      this.allMustSucceed = allMustSucceed;
      this.remaining = new AtomicInteger(futures.size());
      this.delegate = J_2.a(new MultiComponentHelper(this, 1));
      this.addListener(new ListenerRunnable(this, 1), g3_2.a());
      // With no inputs nothing would ever count down, so the result is completed here with an
      // empty list.
      if (this.futures.isEmpty()) {
         this.callback.set(new ArrayList<>(this.values));
         return;
      }
      // one slot per input future, filled as each one completes
      for (int i = 0; i < this.futures.size(); ++i) {
         this.values.add(null);
      }
      // Slots must exist before listeners attach, since list.set on a missing index throws
      // IndexOutOfBoundsException; each listener gets its own index j, so input 2 writes slot 2
      // whatever order the inputs finish in.
      final List futures2 = this.futures;
      for (int j = 0; j < futures2.size(); ++j) {
         final CameraDeviceWrapper futuref = (CameraDeviceWrapper)futures2.get(j);
         futuref.addListener(new TaskRunnable(this, j, futuref, 0), executor);
      }
   }
}
