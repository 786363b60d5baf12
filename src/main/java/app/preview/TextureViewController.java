package app.preview;

import capture.SurfaceRequest;
import futures.CameraDeviceWrapper;

// Stand-in for CameraX's TextureViewImplementation (PreviewView): the request being served and its release state.
public final class TextureViewController {
    public SurfaceRequest currentSession;
    public Object pendingRelease;
    public CameraDeviceWrapper releaseFuture;
    public ReleaseListener releaseListener;

    /** Told once the preview surface is released. */
    public interface ReleaseListener {
        void onRelease();
    }
}
