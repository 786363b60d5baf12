package app.camera;

import android.content.Context;

// Stand-in for CameraX's CameraX instance (the camera is a device): its app context and whether it finished initializing.
public class CameraSessionHolder {
    public Context context;
    public volatile boolean initialized;

    public CameraSessionHolder(Context context) {
        this.context = context;
    }
}
