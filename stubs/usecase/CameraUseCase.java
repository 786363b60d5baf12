package usecase;

import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.n0_2;

import java.util.ArrayList;

// Stand-in for CameraX's UseCase (the camera is a device): the camera it is bound to, its session config and its resets.
public class CameraUseCase {
    public String cameraId;
    public n0_2 sessionConfig;
    public int resets;

    public boolean isCurrentCamera(String id) {
        return id != null && id.equals(cameraId);
    }

    public void updateSessionConfig(n0_2 config) {
        sessionConfig = config;
    }

    public void notifyReset() {
        // This only counts; CameraX's notifyReset tells each bound camera that the use case was
        // reset.
        resets++;
    }

    // A new session for the bound camera: a preview-template repeating request with no surfaces yet.
    public n0_2 newSessionConfig() {
        return new n0_2(new D_2(new ArrayList<>(), null, 1, new ArrayList<>(), null));
    }

    // CameraX's SessionConfig.Builder as the use cases keep it: p builds the config.
    public static class Pipeline {
        public final n0_2 config;

        public Pipeline(n0_2 config) {
            this.config = config;
        }

        public n0_2 p() {
            return config;
        }
    }
}
