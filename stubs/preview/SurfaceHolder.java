package preview;

import androidx.camera.core.impl.v_2;

// Stand-in for CameraX's PreviewStreamStateObserver: the camera info, the controller and the preview it reports to.
public final class SurfaceHolder {
    public final v_2 cameraInfo;
    public final Object controller;
    public final PreviewImpl preview;

    public SurfaceHolder(v_2 cameraInfo, Object controller, PreviewImpl preview) {
        this.cameraInfo = cameraInfo;
        this.controller = controller;
        this.preview = preview;
    }
}
