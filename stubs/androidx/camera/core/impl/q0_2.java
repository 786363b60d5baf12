package androidx.camera.core.impl;

// CameraX's callback executor type under its shrunk name.
public interface q0_2 {
}
