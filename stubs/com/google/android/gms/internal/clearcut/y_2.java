package com.google.android.gms.internal.clearcut;

// CameraX's per-camera quirk lookup under a shrunk name (the camera is a device): keeps the camera id; no quirks.
public final class y_2 {
    public final String cameraId;

    public y_2(String cameraId) {
        this.cameraId = cameraId;
    }
}
