package androidx.camera.core.impl;

// CameraX's Config under its shrunk name.
public interface F_2 {
}
