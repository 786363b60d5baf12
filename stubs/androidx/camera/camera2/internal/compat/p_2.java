package androidx.camera.camera2.internal.compat;

// CameraX's CameraCharacteristics compat for API 28 and newer under its shrunk name: the same reader as q_2.
public final class p_2 extends q_2 {

    public p_2(Object characteristics, int type) {
        super(characteristics, type);
    }
}
