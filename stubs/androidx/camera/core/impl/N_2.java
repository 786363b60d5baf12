package androidx.camera.core.impl;

// CameraX's ImageAnalysisConfig under its shrunk name.
public interface N_2 extends v0_2 {
}
