package app.camera;

import android.os.SystemClock;

import app.cache.ViewModelCache;

// Stand-in for CameraX's Camera2CameraControlImpl (the camera is a device): its capture callbacks and the time of the
// last session update.
public class CaptureController {
    public final ViewModelCache callbackRegistry = new ViewModelCache();
    public long timestamp = SystemClock.elapsedRealtime();

    public long getTimestamp() {
        return timestamp;
    }
}
