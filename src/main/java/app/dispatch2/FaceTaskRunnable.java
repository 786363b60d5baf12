package app.dispatch2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.impl.J_2;

import app.async.CombinedFuture;
import app.async.FutureUtils;
import app.backend.TransportBackend;
import app.camera.CameraDeviceClient;
import app.camera.FaceEntry;
import app.decorator.EventDecoratingBackend;
import app.emotion.callbacks.ActionRunnable;
import app.facedata.DetectedFace;
import app.facedetect.FaceDetectorProcessor;
import futures.CameraDeviceWrapper;
import app.preview.TextureViewController;
import app.runner.TaskRunner;
import app.scheduling.EventScheduler;
import capture.SurfaceRequest;
import app.session.RenderFormat;
import app.store.TaskStore;
import futures.FutureCompleter;
import app.transport.TransportEvent;
import app.transport.TransportRequest;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.google.android.gms.internal.mlkit_vision_face.V2_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import event.ErrorCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

/**
 * Same dispatch pattern as FaceUiRunnable with three arguments. Kinds outside 0 to 6 fall to the
 * default branch.
 */
public final class FaceTaskRunnable implements java.lang.Runnable {

    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public FaceTaskRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (kind) {
            case 0:
                RenderFormat deferrableSurface = (RenderFormat) arg1;
                RenderOptions deferrableSurfaceRepeatingRequest = (RenderOptions) arg2;
                FutureCompleter cameraExecutorTask = (FutureCompleter) arg3;
                DecisionComponent decisionComponent = (DecisionComponent) target;
                decisionComponent.getClass();
                // The task is completed with null on success and failed on a RuntimeException, so
                // waiters are not left hanging. Other throwables propagate and leave the task
                // unsettled.
                try {
                    decisionComponent.renderer.init(deferrableSurface, deferrableSurfaceRepeatingRequest);
                    cameraExecutorTask.set(null);
                    return;
                } catch (RuntimeException e) {
                    cameraExecutorTask.setException(e);
                    return;
                }

            case 1:
                TextureViewController textureViewController = (TextureViewController) target;
                textureViewController.getClass();
                V2_2.a("TextureViewImpl", "Safe to release surface.");
                BoardPanel boardPanel = (BoardPanel) textureViewController.pendingRelease;
                // The pending release is completed before the surface itself is released.
                if (boardPanel != null) {
                    boardPanel.complete();
                    textureViewController.pendingRelease = null;
                }
                Surface surface = (Surface) arg1;
                surface.release();
                // Fields are cleared only if they still hold the objects this callback was created
                // for. A newer future or session installed meanwhile is kept.
                if (textureViewController.releaseFuture == (CameraDeviceWrapper) arg2) {
                    textureViewController.releaseFuture = null;
                }
                if (textureViewController.currentSession == (capture.SurfaceRequest) arg3) {
                    textureViewController.currentSession = null;
                    return;
                }
                return;

            case 2:
                // Kinds 2 to 4 forward the completed, progressed and failed capture callbacks
                // unchanged to the wrapped callback.
                androidx.camera.camera2.internal.compat.k_2 camera2ForwardingSessionCallback = (androidx.camera.camera2.internal.compat.k_2) target;
                android.hardware.camera2.CameraCaptureSession cameraCaptureSession = (android.hardware.camera2.CameraCaptureSession) arg1;
                android.hardware.camera2.CaptureRequest captureRequest = (android.hardware.camera2.CaptureRequest) arg2;
                android.hardware.camera2.TotalCaptureResult totalCaptureResult = (android.hardware.camera2.TotalCaptureResult) arg3;
                ((android.hardware.camera2.CameraCaptureSession.CaptureCallback) camera2ForwardingSessionCallback.c_2).onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;

            case 3:
                androidx.camera.camera2.internal.compat.k_2 camera2ForwardingSessionCallback2 = (androidx.camera.camera2.internal.compat.k_2) target;
                android.hardware.camera2.CameraCaptureSession cameraCaptureSession2 = (android.hardware.camera2.CameraCaptureSession) arg1;
                android.hardware.camera2.CaptureRequest captureRequest2 = (android.hardware.camera2.CaptureRequest) arg2;
                android.hardware.camera2.CaptureResult captureResult = (android.hardware.camera2.CaptureResult) arg3;
                ((android.hardware.camera2.CameraCaptureSession.CaptureCallback) camera2ForwardingSessionCallback2.c_2).onCaptureProgressed(cameraCaptureSession2, captureRequest2, captureResult);
                return;

            case 4:
                androidx.camera.camera2.internal.compat.k_2 camera2ForwardingSessionCallback3 = (androidx.camera.camera2.internal.compat.k_2) target;
                android.hardware.camera2.CameraCaptureSession cameraCaptureSession3 = (android.hardware.camera2.CameraCaptureSession) arg1;
                android.hardware.camera2.CaptureRequest captureRequest3 = (android.hardware.camera2.CaptureRequest) arg2;
                android.hardware.camera2.CaptureFailure captureFailure = (android.hardware.camera2.CaptureFailure) arg3;
                ((android.hardware.camera2.CameraCaptureSession.CaptureCallback) camera2ForwardingSessionCallback3.c_2).onCaptureFailed(cameraCaptureSession3, captureRequest3, captureFailure);
                return;

            case 5:
                FaceDetectorProcessor faceDetectorProcessor = (FaceDetectorProcessor) target;
                faceDetectorProcessor.getClass();
                DetectedFace face = (DetectedFace) arg2;
                android.graphics.Rect rectBox = face.boundingBox;
                // Clamps the face box to the bitmap. For example, box left -10 and width 100 on an
                // 80-pixel-wide bitmap gives left 0 and width min(100, 80 - 0) = 80. A box fully
                // outside leaves width or height at 0 or below, and no crop is made.
                int rectLeft = Math.max(rectBox.left, 0);
                int rectTop = Math.max(rectBox.top, 0);
                int width = Math.min(rectBox.width(), ((Bitmap) arg1).getWidth() - rectLeft);
                int height = Math.min(rectBox.height(), ((Bitmap) arg1).getHeight() - rectTop);
                int modelInputSize = 48;

                if (width > 0 && height > 0) {
                    Bitmap faceBitmap = Bitmap.createBitmap((Bitmap) arg1, rectLeft, rectTop, width, height);
                    faceBitmap = Bitmap.createScaledBitmap(faceBitmap, modelInputSize, modelInputSize, true);
                    bitmap = faceBitmap;
                }

                if (bitmap != null) {
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, modelInputSize, modelInputSize, true);
                    Log.d("FaceDetectorProcessor", "Running model on " + modelInputSize + "x" + modelInputSize + " bitmap");
                    // One float per pixel gives 4 × 48 × 48 = 9216 bytes, in native byte order,
                    // with rows outer and columns inner.
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * modelInputSize * modelInputSize);
                    byteBuffer.order(ByteOrder.nativeOrder());
                    for (int row = 0; row < modelInputSize; row++) {
                        for (int col = 0; col < modelInputSize; col++) {
                            int pixelValue = resizedBitmap.getPixel(col, row);
                            // Only the red channel is used, scaled from 0..255 to 0..1, so 204
                            // becomes 0.8.
                            float red = (float) Color.red((int) pixelValue);
                            float normalizedValue = red / 255.0F;
                            byteBuffer.putFloat(normalizedValue);
                        }
                    }
                    // There are seven output scores, so emotionLabels needs at least seven entries
                    // or the loops below throw.
                    float[][] output = new float[1][7];
                    org.tensorflow.lite.a_2 interpreter = faceDetectorProcessor.interpreter;
                    HashMap outputs = new HashMap<>();
                    outputs.put(0, output);
                    interpreter.c(new Object[]{byteBuffer}, outputs);
                    int maxIndex = 0;
                    float maxValue = output[0][0];
                    for (int index = 1; index < output[0].length; index++) {
                        // Strict comparison keeps the lowest index on ties.
                        if (output[0][index] > maxValue) {
                            maxValue = output[0][index];
                            maxIndex = index;
                        }
                    }
                    StringBuilder allEmotions = new StringBuilder("Emotion probabilities: ");
                    for (int index = 0; index < output[0].length; index++) {
                        allEmotions.append(faceDetectorProcessor.emotionLabels[index]).append(": ").append(output[0][index]).append(", ");
                    }
                    Log.d("FaceDetectorProcessor", allEmotions.toString());
                    // A top score of 0.836 shows as 84%.
                    int percentage = Math.round(maxValue * 100.0F);
                    String emotion = faceDetectorProcessor.emotionLabels[maxIndex] + " (" + percentage + "%)";
                    Log.d("FaceDetectorProcessor", "Final emotion result: " + emotion);
                    Log.d("FaceDetectorProcessor", "Detected emotion: " + emotion);
                    LivePreviewActivity faceLiveActivity = (LivePreviewActivity) arg3;
                    // The label is posted to the UI thread because the activity's views may only
                    // be touched there.
                    faceLiveActivity.runOnUiThread(new ActionRunnable(3, faceLiveActivity, emotion));
                } else {
                    Log.d("FaceDetectorProcessor", "Failed to crop face bitmap");
                }
                return;

            case 6:
                EventScheduler eventScheduler = (EventScheduler) target;
                TransportRequest transportRequest = (TransportRequest) arg1;
                ErrorCallback challengeErrorCallback = (ErrorCallback) arg2;
                TransportEvent transportEvent = (TransportEvent) arg3;
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = eventScheduler.backendRegistry.get(transportRequest.backendName);
                    // An unregistered backend is reported to the callback as
                    // IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + transportRequest.backendName + "' is not registered";
                        logger.warning(message);
                        challengeErrorCallback.onError(new IllegalArgumentException(message));
                        return;
                    }
                    // The backend must be an EventDecoratingBackend. A ClassCastException here,
                    // like any other Exception, is logged and passed to the callback.
                    TransportEvent decoratedEvent = ((EventDecoratingBackend) backend).decorate(transportEvent);
                    TaskRunner persistence = eventScheduler.taskRunner;
                    BoardPanel runnable = new BoardPanel(eventScheduler, transportRequest, decoratedEvent, 5);
                    ((TaskStore) persistence).runTask(runnable);
                    // A null error signals success to the callback.
                    challengeErrorCallback.onError(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    challengeErrorCallback.onError(e);
                    return;
                }

            default:
                CameraDeviceClient camera2CameraDeviceClient = (CameraDeviceClient) target;
                // The entry leaves the open set before it is closed.
                camera2CameraDeviceClient.openEntries.remove((FaceEntry) arg1);
                CameraDeviceWrapper cameraDeviceWrapper2 = camera2CameraDeviceClient.closeEntry((FaceEntry) arg1);
                J_2 cameraRequestControl = (J_2) arg2;
                cameraRequestControl.a();
                List listenableFuture = Arrays.asList(new CameraDeviceWrapper[]{cameraDeviceWrapper2, FutureUtils.nonCancellationPropagating(cameraRequestControl.e)});
                ArrayList arrayList = new ArrayList(listenableFuture);
                java.util.concurrent.Executor executor = g3_2.a();
                // The callback runs only once both the close future and the wrapped request future
                // have finished.
                CombinedFuture combinedFuture = new CombinedFuture(arrayList, false, executor);
                java.lang.Runnable callback = (java.lang.Runnable) arg3;
                java.util.concurrent.Executor executor2 = g3_2.a();
                combinedFuture.addListener(callback, executor2);
        }
    }
}
