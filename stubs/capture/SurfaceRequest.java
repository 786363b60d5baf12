package capture;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import futures.FutureCompleter;

// Stand-in for CameraX's SurfaceRequest: a camera's request for a surface of the given resolution; the completer is told
// when the surface is done with, and a request can be cancelled.
public final class SurfaceRequest {
    public final Size resolution;
    /** The camera asking for the surface. */
    public androidx.camera.core.impl.x_2 camera;
    public Surface surface;
    public Executor executor;
    public Object resultListener;
    public final FutureCompleter completer = new FutureCompleter();
    public boolean cancelled;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Object resultListener) {
        // Only stores these; unlike CameraX, no result is ever sent to the listener once the
        // surface is done with.
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }

    public void provideSurface(Executor executor, Object resultListener) {
        this.executor = executor;
        this.resultListener = resultListener;
    }

    public void cancel() {
        cancelled = true;
    }
}
