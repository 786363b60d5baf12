package usecase;

import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.g_2;

// Stand-in for a CameraX use case that builds its session from its own config (the camera is a device).
public class BasicUseCase extends CameraUseCase {
    public Pipeline createPipeline(String cameraId, c0_2 config, g_2 settings) {
        // All three arguments are ignored, unlike CameraX, which builds from them.
        return new Pipeline(newSessionConfig());
    }
}
