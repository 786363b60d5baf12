package app.connection;

import android.content.Context;
import android.os.Handler;

// Stand-in for CameraX's CameraManagerCompat implementation: the system camera manager and the camera handler.
public final class CameraManagerImpl {
    public final Object cameraManager;
    public final Handler handler;

    public CameraManagerImpl(Context context, Handler handler) {
        this.cameraManager = context.getSystemService(Context.CAMERA_SERVICE);
        this.handler = handler;
    }
}
