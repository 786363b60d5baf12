/*
 * Runs one deferred task picked by the integer action code given at construction, and casts target
 * and payload to the types that case needs. A caller builds an instance with a code and two
 * objects and hands it to a thread, a UI queue or an executor; run then performs that one case and
 * returns. The cases cover the live preview image and dialog, project saving, the run-time cancel
 * check for CancellableExecutor, job completion, text insertion at a cursor, camera callback
 * bookkeeping, scan result delivery and chained actions. A code paired with objects of other types
 * fails with ClassCastException when it runs.
 */
package app.emotion.callbacks;

import android.app.job.JobParameters;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.Surface;

import androidx.camera.core.impl.Q_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.t0_2;

import app.actions.ChainedAction;
import app.assembly.FlowProject;
import app.async.FutureUtils;
import app.ble.ScanCallbackBridge;
import app.cache.ViewModelCache;
import app.camera.CaptureController;
import app.camera.CaptureListener;
import app.camera.UseCaseController;
import app.camerax.CameraRequest;
import app.camerax.ObserverHandle;
import app.camerax.RequestHandler;
import app.capture.CaptureResolver;
import java.util.concurrent.Executor;
import app.flow.ProgramControlClickListener;
import app.flow.SensorPanelFragment;
import futures.FutureCompleter;
import futures.CameraDeviceWrapper;
import app.images.ImageRecord;
import app.scanner.ScanResultConverter;
import app.scanner.ScanResultHolder;
import app.scratch.ScratchSaveCallback;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;
import com.quavovex.bisoftsuite.net.RequestContext;
import com.quavovex.bisoftsuite.net.RequestExecutor;
import com.quavovex.bisoftsuite.net.RequestWrapper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.mlkit_vision_common.J_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.xmlbeans.impl.store.r_2;

/**
 * Runs one of several deferred actions on {@code target} with {@code payload}; {@code action} selects which.
 */
public final class ActionRunnable implements Runnable {

   /**
    * Codes 0 to 21 have their own cases; any other value falls to the default, which saves a
    * project through a scratch callback's activity.
    */
   public final int action;
   /**
    * The object the case works on; its type depends on action, and only action 3 allows it to be
    * null.
    */
   public final Object target;
   /**
    * Argument for the case; a null is handled only where the case checks for it: the bitmap in 0,
    * the text in 5 and the next action in 19.
    */
   public final Object payload;

   public ActionRunnable(int action, Object target, Object payload) {
      this.action = action;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         {
            LivePreviewActivity activity = (LivePreviewActivity)this.target;
            Bitmap bitmap = (Bitmap)this.payload;
            int unset = LivePreviewActivity.UNSET;
            // Holding the activity's monitor orders this write with other code that synchronizes
            // on the activity; a null bitmap still overwrites currentBitmap and leaves the image
            // view as it was.
            synchronized(activity) {
               activity.currentBitmap = bitmap;
               if (bitmap != null) {
                  activity.imageTwo.setImageBitmap(bitmap);
               }

               // Posts LivePreviewUpdater action 2, which copies currentBitmap and displayText
               // into the dialog while sending is off.
               activity.runOnUiThread(new LivePreviewUpdater(activity, 2));
            }
            return;
         }
      case 1:
         {
            int unset = LivePreviewActivity.UNSET;
            LivePreviewActivity activity = (LivePreviewActivity)this.target;
            // Saves in place with the activity as the context; LivePreviewClickListener action 3
            // posts this when a local project is open.
            LocalSaveActivity.saveProject((FlowProject)this.payload, activity);
            return;
         }
      case 2:
         // The flag is checked again at run time, so a task queued before cancel is dropped when
         // the delegate reaches it.
         if (!((CancellableExecutor)this.target).cancelled.get()) {
            ((Runnable)this.payload).run();
         }
         return;
      case 3:
         {
            LivePreviewActivity activity = (LivePreviewActivity)this.target;
            // With a null activity the result is dropped.
            if (activity != null) {
               activity.handleEmotionResult((String)this.payload);
            }
            return;
         }
      case 4:
         {
            // The job is reported finished with needsReschedule false, so the scheduler does not
            // retry it.
            int schedulerFlag = JobInfoSchedulerService.x;
            ((JobInfoSchedulerService)this.target).jobFinished((JobParameters)this.payload, false);
            return;
         }
      case 5:
         {
            r_2 cursor = (r_2)this.target;
            String text = (String)this.payload;
            int length;
            // A null text counts as length 0, and then nothing is inserted.
            if (text == null) {
               length = 0;
            } else {
               length = text.length();
            }

            if (length > 0) {
               // If either check is true, the insert stops with IllegalStateException before any
               // text changes.
               if (cursor.x.H() || cursor.x.D()) {
                  throw new IllegalStateException("Can't insert before the document or an attribute.");
               }

               // The same length goes to both calls; for "abc" it is 3.
               cursor.x.z(text, 0, length);
               cursor.x.a0(length);
            }
            return;
         }
      case 6:
         {
            ViewModelCache registry = ((CaptureController)this.target).callbackRegistry;
            // The callback is taken out of both the set and the executor map, which keeps the two
            // in step.
            HashSet callbacks = (HashSet)registry.callbacks;
            androidx.camera.core.impl.j_2 callback = (androidx.camera.core.impl.j_2)this.payload;
            callbacks.remove(callback);
            ((ArrayMap)registry.callbackExecutors).remove(callback);
            return;
         }
      case 7:
         {
            CaptureController controller = (CaptureController)this.target;
            // The timestamp is read now, before the asynchronous work starts, and given to
            // CaptureResolver.
            long timestamp = controller.getTimestamp();
            CameraDeviceWrapper pending = J_2.a(new CaptureResolver(controller, timestamp));
            Executor executor = g3_2.a();
            // Links the pending future to the completer, with callbacks run on the executor from
            // g3_2.a().
            FutureUtils.attachCallback(true, pending, (FutureCompleter)this.payload, executor);
            return;
         }
      case 8:
         ((androidx.camera.core.impl.j_2)this.target).b((q_2)this.payload);
         return;
      case 9:
         ((androidx.camera.core.impl.j_2)this.target).c((l_2)this.payload);
         return;
      case 10:
         {
            androidx.camera.camera2.internal.compat.k_2 compat = (androidx.camera.camera2.internal.compat.k_2)this.target;
            // Finished listeners are gathered in a second set and removed after the loop, since
            // removing from a HashSet while iterating it throws ConcurrentModificationException.
            HashSet finished = new HashSet<>();
            HashSet listeners = (HashSet)compat.c_2;
            for (CaptureListener listener : (HashSet<CaptureListener>) listeners) {
               // A listener that returns true for this capture result is done and is dropped.
               if (listener.checkResult((TotalCaptureResult)this.payload)) {
                  finished.add(listener);
               }
            }

            if (!finished.isEmpty()) {
               listeners.removeAll(finished);
            }
            return;
         }
      case 11:
         {
            UseCaseController controller = (UseCaseController)this.target;
            ImageRecord record = controller.currentRecord;
            FutureCompleter task = (FutureCompleter)this.payload;
            // With no current record the answer is false; otherwise it is whether the record's key
            // is attached.
            if (record == null) {
               task.set(Boolean.FALSE);
            } else {
               String key = UseCaseController.keyOf(record);
               task.set(controller.attachState.isAttached(key));
            }
            return;
         }
      // Releases the Surface, then the SurfaceTexture.
      case 12:
         ((Surface)this.target).release();
         ((SurfaceTexture)this.payload).release();
         return;
      case 13:
         {
            UseCaseController controller = (UseCaseController)this.target;
            String useCaseId = (String)this.payload;
            controller.debugLog("Use case " + useCaseId + " INACTIVE", null);
            LinkedHashMap attachInfo = (LinkedHashMap)controller.attachState.attachInfo;
            if (attachInfo.containsKey(useCaseId)) {
               t0_2 info = (t0_2)attachInfo.get(useCaseId);
               // Clears d, and removes the entry only if c is also false; an unknown id leaves the
               // map as it was.
               info.d = false;
               if (!info.c) {
                  attachInfo.remove(useCaseId);
               }
            }

            // State is recomputed whether or not the id was present.
            controller.updateState();
            return;
         }
      case 14:
         ((RequestContext)((ScanCallbackBridge)this.target).owner).callback.onResult(4, (ScanResultHolder)this.payload);
         return;
      case 15:
         {
            RequestWrapper wrapper = (RequestWrapper)this.target;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long lastReport = wrapper.lastReportTime;
            RequestContext context = wrapper.requestContext;
            // Deliver a batch only once the report delay has passed since the last one
            if (lastReport <= elapsedRealtime - context.config.reportDelayMillis + 5L) {
               // The time is stored before converting, so the next batch waits a full delay; the
               // +5 allows 5 ms of slack: with a delay of 1000 and a last report at 10000, a run
               // at 10996 delivers, since 10000 <= 10001.
               wrapper.lastReportTime = elapsedRealtime;
               ScanResultConverter converter = (ScanResultConverter)RequestExecutor.getInstance();
               ArrayList results = new ArrayList<>();

               for (ScanResult result : (List<ScanResult>) this.payload) {
                  // Each platform ScanResult is converted by the shared converter; an empty list
                  // still delivers an empty batch.
                  results.add(converter.convert(result));
               }

               context.deliverResults(results);
            }
            return;
         }
      case 16:
         {
            Context context = ((SensorPanelFragment)this.target).q();
            LocalSaveActivity.saveProject((FlowProject)this.payload, context);
            return;
         }
      case 17:
         {
            Context context = ((ProgramControlClickListener)this.target).fragment.q();
            LocalSaveActivity.saveProject((FlowProject)this.payload, context);
            return;
         }
      case 18:
         {
            com.bumptech.glide.manager.q_2 listener = (com.bumptech.glide.manager.q_2)this.target;
            ((Q_2)this.payload).f(listener);
            return;
         }
      case 19:
         {
            ((ChainedAction)this.target).execute();
            ChainedAction next = (ChainedAction)this.payload;
            if (next != null) {
               next.execute();
            }
            return;
         }
      case 20:
         {
            ObserverHandle observer = (ObserverHandle)this.target;
            ((Q_2)this.payload).f(observer);
            return;
         }
      case 21:
         ((RequestHandler)this.target).handle((CameraRequest)this.payload);
         return;
      default:
         {
            // Any code outside 0 to 21 arrives here.
            ScratchmainActivity activity = ((ScratchSaveCallback)this.target).activity;
            LocalSaveActivity.saveProject((FlowProject)this.payload, activity);
            return;
         }
      }
   }
}
