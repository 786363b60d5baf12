package androidx.camera.core.impl;

// CameraX's DeferrableSurface.SurfaceClosedException under its shrunk name: names the closed surface.
public final class H_2 extends Exception {
    public final J_2 surface;

    public H_2(String message, J_2 surface) {
        super(message);
        this.surface = surface;
    }

    public J_2 getDeferrableSurface() {
        return surface;
    }
}
