package results;

import android.hardware.camera2.TotalCaptureResult;

// Stand-in for CameraX's capture-result listener: b gets each repeating capture's result.
public interface ResultHandler {
    void b(TotalCaptureResult result);
}
