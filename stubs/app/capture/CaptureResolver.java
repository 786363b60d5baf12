package app.capture;

import app.camera.CaptureController;
import futures.FutureCompleter;
import futures.ResultCallback;

// Stand-in for CameraX's "wait for the session update" resolver: with no camera session to wait on, the update counts
// as applied at once.
public final class CaptureResolver implements ResultCallback {
    public final CaptureController controller;
    public final long timestamp;

    public CaptureResolver(CaptureController controller, long timestamp) {
        this.controller = controller;
        this.timestamp = timestamp;
    }

    @Override
    public Object setFutureResult(FutureCompleter completer) {
        completer.set(null);
        return "waitForSessionUpdateId:" + timestamp;
    }
}
