package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

// CameraX's StateCallbackExecutorWrapper under its shrunk name: a the wrapped session callback.
public final class m_2 {
    public final CameraCaptureSession.StateCallback a;

    public m_2(CameraCaptureSession.StateCallback callback) {
        this.a = callback;
    }
}
