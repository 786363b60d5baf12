package androidx.camera.core.impl;

// CameraX's MutableOptionsBundle under its shrunk name: f makes an empty one, m sets an option.
public final class Y_2 extends a0_2 implements X_2 {

    public static Y_2 f() {
        return new Y_2();
    }

    public void m(c option, Object value) {
        options.put(option, value);
    }
}
