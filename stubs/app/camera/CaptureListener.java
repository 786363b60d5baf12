package app.camera;

import android.hardware.camera2.TotalCaptureResult;

// Stand-in for CameraX's CaptureResultListener: true once it has the result it waited for.
public interface CaptureListener {
    boolean checkResult(TotalCaptureResult result);
}
