package androidx.camera.core.impl;

// CameraX's CaptureConfig.Builder under its shrunk name (the camera is a device): only the empty builder the board model's merged constructor makes.
public final class C_2 {
}
