package androidx.camera.core.impl;

// CameraX's ReadableConfig under its shrunk name: u gives the config it reads.
public interface e0_2 {
    F_2 u();
}
