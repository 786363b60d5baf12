package androidx.camera.core.impl;

// CameraX's PreviewConfig under its shrunk name.
public interface c0_2 extends v0_2 {
}
