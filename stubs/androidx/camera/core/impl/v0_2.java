package androidx.camera.core.impl;

// CameraX's UseCaseConfig under its shrunk name.
public interface v0_2 extends e0_2 {
}
