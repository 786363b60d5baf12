package androidx.camera.core.impl;

// CameraX's SessionConfig.ErrorListener under its shrunk name: a runs on a session error.
public interface k0_2 {
    void a();
}
