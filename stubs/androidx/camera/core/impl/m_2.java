package androidx.camera.core.impl;

// CameraX's capture-result flash state under its shrunk name.
public enum m_2 {
    UNKNOWN
}
