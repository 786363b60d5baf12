package app.preview;

import android.util.Size;

import capture.SurfaceRequest;
import preview.CameraPreviewHolder;

/**
 * Stand-in for CameraX's SurfaceViewImplementation.SurfaceRequestCallback: the request being served, the size it wants, the
 * size the view's surface has, and whether the surface was handed over.
 */
public class SurfaceViewController {
    public final CameraPreviewHolder owner;
    public SurfaceRequest session;
    public Object releaseSignal;
    public Size targetSize;
    public Size currentSize;
    public boolean ready;
    public boolean discardNext;

    public SurfaceViewController(CameraPreviewHolder owner) {
        this.owner = owner;
    }

    // Drops the request being served: it is cancelled and nothing is attached.
    public void reset() {
        if (session != null) {
            session.cancel();
        }
        session = null;
        targetSize = null;
        ready = false;
    }

    // Hands the surface over when the view's surface has the size the request wants.
    public boolean tryAttach() {
        if (session == null || targetSize == null || !targetSize.equals(currentSize)) {
            return false;
        }
        ready = true;
        return true;
    }
}
