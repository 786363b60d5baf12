package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

// CameraX's CaptureConfig.Builder under its shrunk name (the camera is a device): c the template, a the surfaces; c(options) adds options; d builds.
public final class C_2 {
    public int c = -1;
    public final List<J_2> a = new ArrayList<>();
    public final Y_2 options = Y_2.f();
    public final List<j_2> callbacks = new ArrayList<>();

    public void c(F_2 config) {
        if (config instanceof a0_2) {
            options.options.putAll(((a0_2) config).options);
        }
    }

    public D_2 d() {
        return new D_2(a, a0_2.a(options), c, callbacks, new s0_2());
    }
}
