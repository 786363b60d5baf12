package androidx.camera.camera2.internal.compat;

// Stand-in for a CameraX camera2-compat callback step under its shrunk name; the stand-in camera has no camera2 session to tell.
public final class e_2 {
    public static void a(Object target) {
    }
}
