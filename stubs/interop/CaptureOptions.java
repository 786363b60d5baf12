package interop;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.c;

// Stand-in for CameraX's CaptureRequestOptions (camera2 interop): a snapshot of options; createOption makes the option of a
// capture-request key (the same key ids as p.a_2, Camera2ImplConfig).
public final class CaptureOptions extends a0_2 {

    public CaptureOptions(F_2 config) {
        options.putAll(a0_2.a(config).options);
    }

    public static c createOption(CaptureRequest.Key<?> key) {
        return p.a_2.b0(key);
    }
}
