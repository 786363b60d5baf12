package coordination;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.compat.z_2;

// Stand-in for CameraX's Camera2CameraCoordinator: the camera manager and the listeners of its camera operating mode.
public class CameraOpenCoordinator {
    public final z_2 manager;
    public final List<Object> listeners = new ArrayList<>();

    public CameraOpenCoordinator(z_2 manager) {
        this.manager = manager;
    }
}
