package androidx.camera.core.impl;

// CameraX's Observable under its shrunk name: f removes an observer.
public interface Q_2 {
    void f(Object observer);
}
