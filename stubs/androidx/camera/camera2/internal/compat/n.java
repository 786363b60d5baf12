package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

// CameraX's capture-session compat for API 28 and newer under its shrunk name: the session and its (unused) state.
public final class n {
    public final CameraCaptureSession session;
    public final Object state;

    public n(CameraCaptureSession session, Object state) {
        this.session = session;
        this.state = state;
    }
}
