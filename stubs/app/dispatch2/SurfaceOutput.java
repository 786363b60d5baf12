package app.dispatch2;

import android.view.Surface;

import app.controls.ComponentRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

// Stand-in for CameraX's SurfaceOutputImpl: an output surface of a SurfaceQueue and its close request.
public final class SurfaceOutput {
    public final Object lock = new Object();
    public final Surface surface;
    public Executor executor;
    public Consumer closeListener;
    public boolean closePending;
    public boolean closed;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    /** Tells the close listener (ComponentRunnable kind 3), or keeps the request until one is set. */
    public void dispatchClose() {
        Executor e;
        Consumer listener;
        synchronized (lock) {
            if (executor == null || closeListener == null) {
                closePending = true;
                return;
            }
            e = executor;
            listener = closeListener;
        }
        e.execute(new ComponentRunnable(3, this, new AtomicReference<Object>(listener)));
    }

    public void close() {
        synchronized (lock) {
            closed = true;
        }
    }

    /** The close request handed to the listener. */
    public static final class Event {
        public final SurfaceOutput output;

        public Event(SurfaceOutput output) {
            this.output = output;
        }
    }
}
