package androidx.camera.core.impl;

import java.util.HashMap;

// CameraX's CameraStateRegistry under its shrunk name: the open coordinator and each camera's state.
public final class A_2 {
    public final Object coordinator;
    public final HashMap<Object, w_2> states = new HashMap<>();

    public A_2(Object coordinator) {
        this.coordinator = coordinator;
    }
}
