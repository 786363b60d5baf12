package preview;

import androidx.camera.view.PreviewView;

// Stand-in for CameraX's SurfaceViewImplementation (the camera is a device: nothing is drawn).
public final class CameraPreviewHolder extends PreviewImpl {
    public CameraPreviewHolder(PreviewView previewView, Object transform) {
        super(previewView, transform);
    }
}
