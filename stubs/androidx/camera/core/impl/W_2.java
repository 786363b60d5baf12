package androidx.camera.core.impl;

// CameraX's LiveDataObservable.Result under its shrunk name: a the value.
public final class W_2 {
    public final Object a;

    public W_2(Object value) {
        this.a = value;
    }
}
