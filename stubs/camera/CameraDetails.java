package camera;

import androidx.camera.camera2.internal.compat.z_2;
import androidx.camera.core.impl.v_2;

// Stand-in for CameraX's Camera2CameraInfoImpl: a camera's id and the manager its characteristics come from.
public class CameraDetails implements v_2 {
    public final String cameraId;
    public final z_2 manager;

    public CameraDetails(String cameraId, z_2 manager) throws androidx.camera.camera2.internal.compat.f_2 {
        this.cameraId = cameraId;
        this.manager = manager;
        manager.b(cameraId);
    }

    @Override
    public String c() {
        return cameraId;
    }
}
