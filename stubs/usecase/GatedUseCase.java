package usecase;

import androidx.camera.core.impl.N_2;
import androidx.camera.core.impl.g_2;

import pipeline.UpdateGate;

// Stand-in for CameraX's ImageCapture use case (the camera is a device): its capture gate and session builder.
public class GatedUseCase extends CameraUseCase {
    public final UpdateGate updateGate = new UpdateGate();
    public Pipeline sessionBuilder;

    public void clearPipeline(boolean keepPending) {
        sessionConfig = null;
        if (!keepPending) {
            updateGate.pending.clear();
        }
    }

    public Pipeline createPipeline(String cameraId, N_2 config, g_2 settings) {
        // All three arguments are ignored, unlike CameraX, which builds from them.
        return new Pipeline(newSessionConfig());
    }
}
