package androidx.camera.core.impl;

// CameraX's capture-result auto-focus state under its shrunk name.
public enum p_2 {
    UNKNOWN
}
