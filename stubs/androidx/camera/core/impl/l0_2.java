package androidx.camera.core.impl;

// CameraX's SessionConfig.SessionError under its shrunk name.
public enum l0_2 {
    SESSION_ERROR_SURFACE_NEEDS_RESET,
    SESSION_ERROR_UNKNOWN
}
