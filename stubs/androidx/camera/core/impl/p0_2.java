package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

// CameraX's pending-callback queue under its shrunk name (the camera is a device): a keeps the entries in order.
public final class p0_2 {
    public final List<h_2> entries = new ArrayList<>();

    public void a(h_2 entry) {
        entries.add(entry);
    }
}
