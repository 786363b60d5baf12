package app.preview;

import androidx.camera.view.PreviewView;

import capture.SurfaceRequest;
import futures.CameraDeviceWrapper;

import java.util.concurrent.atomic.AtomicReference;

import preview.PreviewImpl;

// Stand-in for CameraX's TextureViewImplementation (PreviewView): the request being served and its release state.
public final class TextureViewController extends PreviewImpl {
    public SurfaceRequest currentSession;
    public Object pendingRelease;
    public CameraDeviceWrapper releaseFuture;
    public ReleaseListener releaseListener;
    public boolean surfaceReady;
    public AtomicReference pendingSurface;

    public TextureViewController(PreviewView previewView, Object transform) {
        super(previewView, transform);
    }

    /** Told once the preview surface is released. */
    public interface ReleaseListener {
        void onRelease();
    }
}
