package camera;

// Stand-in for CameraX's capture session (the camera is a device).

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.camera.core.impl.n0_2;

import app.camera.CameraState;
import capture.ErrorInfo;

// Stand-in for CameraX's internal camera (the camera is a device): its state, session phase and active session configs.
public class CameraSession {
    public static final class SessionState {
        public int phase;
    }

    public static final class AttachState {
        public final List<n0_2> activeConfigs = new ArrayList<>();

        public Collection<n0_2> getActiveConfigs() {
            return activeConfigs;
        }
    }

    public static final class CameraInfo {
        /**
         * Always "0" here, where CameraX reports the id of the camera itself.
         */
        public String id = "0";
    }

    public final SessionState sessionState = new SessionState();
    public final AttachState attachState = new AttachState();
    public final CameraInfo cameraInfo = new CameraInfo();
    public CameraState cameraState = CameraState.PENDING_OPEN;
    public ErrorInfo error;

    public void setState(CameraState state) {
        cameraState = state;
    }

    public void logWarning(String message, Throwable cause) {
        Log.w("Camera2CameraImpl", message, cause);
    }

    /**
     * Only records the error and next state; unlike Camera2CameraImpl, nothing is closed or
     * reopened.
     */
    public void closeInternal(CameraState from, ErrorInfo error, boolean reopen) {
        this.error = error;
        cameraState = reopen ? CameraState.PENDING_OPEN : from;
    }
}
