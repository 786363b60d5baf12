package app.futures;

import app.preview.StreamStateObserver;

import java.util.List;
import java.util.concurrent.Future;

// Stand-in for the callback CameraX's PreviewStreamStateObserver adds to its flow: once the flow ends it is dropped, and a failed one clears its capture callbacks.
public final class FutureCallbackRunnable implements Runnable {
    public final StreamStateObserver observer;
    public final Future flow;
    public final List callbacks;

    public FutureCallbackRunnable(StreamStateObserver observer, Future flow, List callbacks) {
        this.observer = observer;
        this.flow = flow;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        try {
            flow.get();
        } catch (Exception e) {
            callbacks.clear();
        }
        observer.flowFuture = null;
    }
}
