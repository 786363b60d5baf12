package app.dispatch2;

import java.util.List;

import futures.FutureCompleter;
import futures.ResultCallback;

// Stand-in for CameraX's wait for the first capture result of a preview flow; the stand-in camera has one at once.
public final class SurfaceCallback implements ResultCallback {
    public final Object observer;
    public final Object cameraInfo;
    public final List callbacks;
    public final int kind;

    public SurfaceCallback(Object observer, Object cameraInfo, List callbacks, int kind) {
        this.observer = observer;
        this.cameraInfo = cameraInfo;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public Object setFutureResult(FutureCompleter completer) {
        completer.set(null);
        return "waitForCaptureResult";
    }
}
