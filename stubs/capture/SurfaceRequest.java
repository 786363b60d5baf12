package capture;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

// Stand-in for CameraX's SurfaceRequest: a camera's request for a surface of the given resolution.
public final class SurfaceRequest {
    public final Size resolution;
    /** The camera asking for the surface. */
    public androidx.camera.core.impl.x_2 camera;
    public Surface surface;
    public Executor executor;
    public Object resultListener;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Object resultListener) {
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }

    public void provideSurface(Executor executor, Object resultListener) {
        this.executor = executor;
        this.resultListener = resultListener;
    }
}
