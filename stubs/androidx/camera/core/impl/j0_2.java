package androidx.camera.core.impl;

// CameraX's session-state callback type under its shrunk name.
public interface j0_2 {
}
