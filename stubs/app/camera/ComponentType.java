package app.camera;

import app.preview.ViewModelCache;

// Stand-in for CameraX's Camera2CameraControlImpl as the capture-callback holder: callbackSet its callbacks.
public class ComponentType {
    public final ViewModelCache callbackSet = new ViewModelCache();
}
