package app.camera;

import androidx.camera.core.impl.g_2;
import androidx.camera.core.impl.n0_2;
import androidx.camera.core.impl.v0_2;

import usecase.CameraUseCase;

// Stand-in for CameraX's StreamSharing use case (the camera is a device): its controller, and a pipeline that is a new
// session config for the bound camera.
public class SharingUseCase extends CameraUseCase {
    public final AiController controller = new AiController();

    public void clearPipeline() {
        sessionConfig = null;
    }

    public n0_2 createPipeline(String cameraId, v0_2 config, g_2 settings) {
        return newSessionConfig();
    }
}
