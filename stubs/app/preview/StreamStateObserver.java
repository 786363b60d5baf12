package app.preview;

import java.util.concurrent.Future;

// Stand-in for CameraX's PreviewStreamStateObserver: follows the camera state and tells when the preview streams (ComponentRunnable kind 14).
public final class StreamStateObserver {
    public final Object cameraInfo;
    public StreamState state = StreamState.IDLE;
    public Future flowFuture;
    public boolean started;

    public StreamStateObserver(Object cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void updateState(StreamState state) {
        synchronized (this) {
            // Only stores it; CameraX also posts it to LiveData.
            this.state = state;
        }
    }
}
