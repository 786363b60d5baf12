/*
 * Only completed, progressed and failed captures are forwarded; started, sequence and buffer-lost
 * events fall to the platform's empty defaults, unlike CameraX's CaptureCallbackExecutorWrapper,
 * which forwards them all.
 */
package androidx.camera.camera2.internal.compat;

// Stand-in for CameraX's capture-callback adapter (the camera is a device).

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import app.dispatch2.FaceTaskRunnable;

import java.util.concurrent.Executor;

/**
 * CameraX's CaptureCallbackExecutorWrapper under its shrunk name: hands the completed, progressed
 * and failed captures on the executor to the wrapped callback c_2 (FaceTaskRunnable kinds 2 to 4).
 */
public final class k_2 extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final Object c_2;

    public k_2(Executor executor, Object callback) {
        this.executor = executor;
        this.c_2 = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        executor.execute(new FaceTaskRunnable(this, session, request, result, 2));
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        executor.execute(new FaceTaskRunnable(this, session, request, partialResult, 3));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        executor.execute(new FaceTaskRunnable(this, session, request, failure, 4));
    }
}
