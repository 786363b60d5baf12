package androidx.camera.camera2.internal.compat;

// Stand-in for a CameraX camera2-compat holder under its shrunk name (DispatchRunnable case 21): b is the object it hands on.
public final class y_2 {
    public Object b;
}
