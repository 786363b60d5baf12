package androidx.camera.core.impl;

import java.util.HashMap;

// CameraX's TagBundle under its shrunk name: tags by key.
public final class s0_2 {
    public final HashMap<String, Object> tags = new HashMap<>();
}
