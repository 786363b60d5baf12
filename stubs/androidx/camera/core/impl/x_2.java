package androidx.camera.core.impl;

import app.support.Holder;

// CameraX's CameraInternal under its shrunk name: h its camera info, k its state observable.
public interface x_2 {
    v_2 h();

    Holder k();
}
