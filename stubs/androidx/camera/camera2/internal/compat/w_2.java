package androidx.camera.camera2.internal.compat;

import android.os.Handler;

// CameraX's camera-device compat state under its shrunk name: the camera handler.
public final class w_2 {
    public final Handler handler;

    public w_2(Handler handler) {
        this.handler = handler;
    }
}
