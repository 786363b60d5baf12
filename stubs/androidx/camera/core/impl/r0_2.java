package androidx.camera.core.impl;

// CameraX's camera callback type under its shrunk name.
public interface r0_2 {
}
