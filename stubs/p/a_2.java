package p;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.c;

// CameraX's Camera2ImplConfig under its shrunk name: options over a config; b0 makes the option of a capture-request key.
public final class a_2 extends a0_2 {

    public a_2(F_2 config) {
        options.putAll(a0_2.a(config).options);
    }

    public static c b0(CaptureRequest.Key<?> key) {
        return new c(key, "camera2.captureRequest.option." + key.getName(), Object.class);
    }
}
