package androidx.camera.camera2.internal.compat;

import android.os.Handler;

// CameraX's capture-session compat state under its shrunk name: a the camera handler.
public final class o_2 {
    public final Handler a;

    public o_2(Handler handler) {
        this.a = handler;
    }
}
