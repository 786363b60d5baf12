package androidx.camera.core.impl;

import android.util.Size;

// CameraX's StreamSpec under its shrunk name: the stream's resolution.
public final class g_2 {
    public final Size resolution;

    public g_2(Size resolution) {
        this.resolution = resolution;
    }
}
