package app.camera;

import android.util.Log;

import java.util.LinkedHashMap;

import app.images.ImageRecord;

// Stand-in for CameraX's Camera2CameraImpl as the keeper of use-case attach state (the camera is a device).
public class UseCaseController {
    public ImageRecord currentRecord;
    public final AttachState attachState = new AttachState();
    public int stateUpdates;

    public static String keyOf(ImageRecord record) {
        return record.name + record.hashCode();
    }

    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    public void updateState() {
        stateUpdates++;
    }

    // UseCaseAttachState: attachInfo the use cases by id (impl.t0_2: c attached, d active)
    public static final class AttachState {
        public final LinkedHashMap<String, Object> attachInfo = new LinkedHashMap<>();

        public Boolean isAttached(String id) {
            Object info = attachInfo.get(id);
            return info != null && ((androidx.camera.core.impl.t0_2) info).c;
        }
    }
}
