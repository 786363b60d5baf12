package usecase;

import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.g_2;

// Stand-in for CameraX's ImageAnalysis use case (the camera is a device): its output surface and image resources.
public class SurfaceUseCase extends CameraUseCase {
    public static class Resources {
        public boolean released;

        public void release() {
            released = true;
        }
    }

    public J_2 surface;
    public final Resources resources = new Resources();

    public Pipeline createPipeline(String cameraId, M_2 config, g_2 settings) {
        // All three arguments are ignored, unlike CameraX, which builds from them.
        return new Pipeline(newSessionConfig());
    }
}
