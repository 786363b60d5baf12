package androidx.camera.core.impl;

// CameraX's use-case attach info under its shrunk name: c attached, d active.
public final class t0_2 {
    public boolean c;
    public boolean d;
}
