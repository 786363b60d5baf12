/*
 * Takes the outcome of a detection task. On success it hands the overlay to the result sink. On
 * failure it clears and redraws the overlay, shows a toast with the error message and its cause,
 * and logs the error.
 */
package app.emotion.callbacks;

import android.util.Log;
import android.widget.Toast;

import tasks.FailureListener;
import tasks.SuccessListener;
import app.vision.ResultSink;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

/**
 * Handles success and failure of a face detection task.
 */
public final class DetectionResultHandler implements SuccessListener, FailureListener {
   public final ResultSink processor;
   public final GraphicOverlay overlay;

   public DetectionResultHandler(ResultSink processor, GraphicOverlay overlay) {
      this.processor = processor;
      this.overlay = overlay;
   }

   @Override
   public void onFailure(Exception exception) {
      GraphicOverlay overlay = this.overlay;
      overlay.clear();
      // postInvalidate may be called from any thread, so the cleared overlay is redrawn even if
      // the failure arrives off the UI thread.
      overlay.postInvalidate();
      String message = "Failed to process. Error: " + exception.getLocalizedMessage();
      String toastText = message + "\nCause: " + exception.getCause();
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(overlay.getContext(), toastText, 0).show();
      Log.d("VisionProcessorBase", message);
      exception.printStackTrace();
      Log.e("FaceDetectorProcessor", "Face detection failed " + exception);
   }

   @Override
   public void onSuccess(Object result) {
      this.processor.onDetectionSuccess(this.overlay);
   }
}
