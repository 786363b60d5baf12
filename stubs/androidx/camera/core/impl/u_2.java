package androidx.camera.core.impl;

// CameraX's CameraConfig holder under its shrunk name: b gives the config, g sets it, l adds a session callback.
public interface u_2 {
    F_2 b();

    void g(F_2 config);

    void l(j0_2 callback);
}
