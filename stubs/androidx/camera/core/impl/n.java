package androidx.camera.core.impl;

// CameraX's capture-result auto-white-balance state under its shrunk name.
public enum n {
    UNKNOWN
}
