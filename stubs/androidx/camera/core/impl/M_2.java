package androidx.camera.core.impl;

// CameraX's ImageCaptureConfig under its shrunk name.
public interface M_2 extends v0_2 {
}
