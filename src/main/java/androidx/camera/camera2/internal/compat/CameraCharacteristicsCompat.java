/*
 * Wraps a CameraCharacteristics object, caches its key lookups and lazily builds a
 * support.PortMapper from the stream configuration map. The constructor picks a wrapper for the
 * characteristics by SDK level. Method a reads through that wrapper's y field and keeps non-null
 * results in map a. Method b uses it to fetch the scaler map and keeps the built result in d for
 * later calls.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import com.google.android.gms.internal.mlkit_vision_common.f4_2;

import java.util.HashMap;

public final class CameraCharacteristicsCompat {
    public final SharedCallback b;
    public final HashMap a;
    public support.PortMapper d;
    public final String c;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics, String cameraIdParam) {
        a = new HashMap();
        d = null;
        // From SDK 28 upward p_2 is used, otherwise SharedCallback; both receive the same
        // characteristics and 0.
        if (Build.VERSION.SDK_INT >= 28) {
            b = new p_2(characteristics, 0);
        } else {
            b = new SharedCallback(characteristics, 0);
        }

        c = cameraIdParam;
    }

    public final Object a(CameraCharacteristics.Key key) {
        // Sensor orientation skips the cache and is read on every call.
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return ((CameraCharacteristics) b.y).get(key);
        } else {
            // Cache reads and writes are guarded by this instance's monitor.
            synchronized (this) {
                Object obj = a.get(key);
                if (obj != null) {
                    return obj;
                } else {
                    obj = ((CameraCharacteristics) b.y).get(key);
                    // Null results are not stored, so a missing key is queried again on each call.
                    if (obj != null) {
                        a.put(key, obj);
                    }

                    return obj;
                }
            }
        }
    }

    /**
     * <p>Get the stream configuration map describing the format/size combinations</p>
     */
    public final support.PortMapper b() {
        if (d != null) {
            return d;
        } else {
            StreamConfigurationMap streamConfigMap;
            StreamConfigurationMap scalerCharacteristics = null;

            try {
                scalerCharacteristics = (StreamConfigurationMap) a(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                streamConfigMap = scalerCharacteristics;
            } catch (AssertionError err) {
                throw new IllegalArgumentException(err.getMessage());
            }

            if (streamConfigMap == null) {
                throw new IllegalArgumentException("StreamConfigurationMap is null!");
            }

            String cameraId = c;
            f4_2 holder = new f4_2();
            holder.x = (workaround.StreamConfigService) workaround.ServiceLocator.INSTANCE.get(workaround.StreamConfigService.class);
            holder.y_3 = new com.google.android.gms.internal.clearcut.y_2(cameraId);
            d = new support.PortMapper(streamConfigMap, holder);
            return d;
        }
    }
}
