package androidx.camera.core.impl;

// CameraX's CameraCaptureCallback under its shrunk name: a cancelled, b completed, c failed; each does nothing here.
public abstract class j_2 {

    public void a() {
    }

    public void b(q_2 result) {
    }

    public void c(l_2 failure) {
    }
}
