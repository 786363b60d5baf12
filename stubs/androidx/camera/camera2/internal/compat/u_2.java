package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

// CameraX's CameraDeviceCompat (below API 28) under its shrunk name: the device with its handler state.
public final class u_2 extends v_2 {

    public u_2(CameraDevice device, w_2 state) {
        super(device, state);
    }
}
