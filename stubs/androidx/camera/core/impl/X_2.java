package androidx.camera.core.impl;

// CameraX's MutableConfig under its shrunk name.
public interface X_2 extends F_2 {
}
