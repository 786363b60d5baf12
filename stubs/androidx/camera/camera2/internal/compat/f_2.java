package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;

// CameraX's CameraAccessExceptionCompat under its shrunk name: the reason and the cause.
public class f_2 extends Exception {
    public final int reason;

    public f_2(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public static f_2 toCameraAccessExceptionCompat(CameraAccessException e) {
        return new f_2(e.getReason(), e);
    }
}
