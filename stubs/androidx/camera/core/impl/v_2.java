package androidx.camera.core.impl;

// CameraX's CameraInfoInternal under its shrunk name: c gives the camera id.
public interface v_2 {
    String c();
}
