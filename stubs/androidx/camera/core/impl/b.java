package androidx.camera.core.impl;

import android.os.Handler;

import java.util.concurrent.Executor;

// CameraX's CameraThreadConfig under its shrunk name: a the camera executor, b the camera handler.
public final class b {
    public final Executor a;
    public final Handler b;

    public b(Executor executor, Handler handler) {
        this.a = executor;
        this.b = handler;
    }
}
