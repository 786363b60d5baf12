package app.preview;

import app.async.AsyncFunction;
import app.async.ImmediateFuture;

import futures.CameraDeviceWrapper;

// Stand-in for the steps of CameraX's preview stream flow: kind 0 waits for the next frame (at once here), kind 1 marks the stream STREAMING.
public final class ObserverStep implements AsyncFunction {
    public final StreamStateObserver observer;
    public final int kind;

    public ObserverStep(StreamStateObserver observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public CameraDeviceWrapper apply(Object input) {
        if (kind == 1) {
            observer.updateState(StreamState.STREAMING);
        }
        return ImmediateFuture.NULL;
    }
}
