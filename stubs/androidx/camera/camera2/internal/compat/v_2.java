package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

// CameraX's CameraDeviceCompat (API 28 and newer) under its shrunk name: the device and its state.
public class v_2 {
    public final CameraDevice device;
    public final Object state;

    public v_2(CameraDevice device, Object state) {
        this.device = device;
        this.state = state;
    }
}
