package camera;

import android.os.Handler;

import java.util.concurrent.Executor;

import androidx.camera.camera2.internal.compat.z_2;
import androidx.camera.core.impl.A_2;

import coordination.CameraOpenCoordinator;

// Stand-in for CameraX's Camera2CameraImpl (the camera is a device: nothing is opened); it holds what it was made with.
public class CameraHandle {
    public final z_2 manager;
    public final String cameraId;
    public final CameraDetails info;
    public final CameraOpenCoordinator coordinator;
    public final A_2 stateRegistry;
    public final Executor executor;
    public final Handler handler;
    public final DelayedTask displayInfo;

    /**
     * Only stores its arguments, while CameraX's constructor also registers the camera with the
     * state registry and the camera manager.
     */
    public CameraHandle(z_2 manager, String cameraId, CameraDetails info, CameraOpenCoordinator coordinator, A_2 stateRegistry,
            Executor executor, Handler handler, DelayedTask displayInfo) {
        this.manager = manager;
        this.cameraId = cameraId;
        this.info = info;
        this.coordinator = coordinator;
        this.stateRegistry = stateRegistry;
        this.executor = executor;
        this.handler = handler;
        this.displayInfo = displayInfo;
    }
}
