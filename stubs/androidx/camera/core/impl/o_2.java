package androidx.camera.core.impl;

// CameraX's capture-result auto-exposure state under its shrunk name.
public enum o_2 {
    UNKNOWN
}
