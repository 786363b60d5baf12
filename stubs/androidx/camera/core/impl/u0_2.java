package androidx.camera.core.impl;

// CameraX's UseCaseConfig.Builder under its shrunk name: a the mutable options, b the built config.
public interface u0_2 {
    X_2 a();

    v0_2 b();
}
