package preview;

import androidx.camera.view.PreviewView;

import app.dispatch2.SurfaceConsumer;
import capture.SurfaceRequest;

// Stand-in for CameraX's PreviewViewImplementation: the view it draws into, its transform, and the surface request it serves.
public abstract class PreviewImpl {
    public final PreviewView previewView;
    public final Object transform;
    public SurfaceRequest request;
    public SurfaceConsumer onSurfaceNotInUse;

    protected PreviewImpl(PreviewView previewView, Object transform) {
        this.previewView = previewView;
        this.transform = transform;
    }

    public void attachSurface(SurfaceRequest request, SurfaceConsumer onSurfaceNotInUse) {
        this.request = request;
        this.onSurfaceNotInUse = onSurfaceNotInUse;
    }
}
