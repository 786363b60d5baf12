package androidx.camera.camera2.internal.compat;

// CameraX's CameraCharacteristics compat for API 28 and newer under its shrunk name: the same reader as SharedCallback.
public final class p_2 extends SharedCallback {

    public p_2(Object characteristics, int type) {
        super(characteristics, type);
    }
}
