package androidx.camera.core.impl;

// CameraX's CameraCaptureFailure under its shrunk name: the reason.
public final class l_2 {
    public final int reason;

    public l_2(int reason) {
        this.reason = reason;
    }
}
