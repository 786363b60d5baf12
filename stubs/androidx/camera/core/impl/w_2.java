package androidx.camera.core.impl;

// CameraX's CameraInternal.State under its shrunk name.
public enum w_2 {
    PENDING_OPEN,
    OPENING,
    OPEN,
    CONFIGURED,
    CLOSING,
    CLOSED,
    RELEASING,
    RELEASED
}
