package androidx.camera.camera2.internal.compat;

// Stand-in for CameraX's camera manager compat (the camera is a device).

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import app.connection.CameraManagerImpl;

// CameraX's CameraManagerCompat under its shrunk name: a the manager; b the characteristics of a camera, read once and kept.
public final class z_2 {
    public final CameraManagerImpl a;
    private final Map<String, CameraCharacteristicsCompat> characteristics = new HashMap<>();

    public z_2(CameraManagerImpl manager) {
        this.a = manager;
    }

    public static z_2 a(Context context, Handler handler) {
        return new z_2(new CameraManagerImpl(context, handler));
    }

    public CameraCharacteristicsCompat b(String cameraId) throws f_2 {
        synchronized (characteristics) {
            CameraCharacteristicsCompat compat = characteristics.get(cameraId);
            if (compat == null) {
                try {
                    CameraCharacteristics c = ((CameraManager) a.cameraManager).getCameraCharacteristics(cameraId);
                    compat = new CameraCharacteristicsCompat(c, cameraId);
                    characteristics.put(cameraId, compat);
                } catch (CameraAccessException e) {
                    throw f_2.toCameraAccessExceptionCompat(e);
                }
            }
            return compat;
        }
    }
}
