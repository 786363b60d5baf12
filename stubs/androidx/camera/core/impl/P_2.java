package androidx.camera.core.impl;

// CameraX's ImageOutputConfig under its shrunk name.
public interface P_2 extends e0_2 {
}
