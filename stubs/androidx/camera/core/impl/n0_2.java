package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

// CameraX's SessionConfig under its shrunk name: e the error listeners, f the repeating capture config, b its surfaces.
public final class n0_2 {
    public final List<k0_2> e = new ArrayList<>();
    public final D_2 f;

    public n0_2(D_2 captureConfig) {
        this.f = captureConfig;
    }

    // the session's surfaces
    public List<J_2> b() {
        return f.a;
    }
}
