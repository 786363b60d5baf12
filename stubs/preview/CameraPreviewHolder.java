package preview;

import android.view.SurfaceView;

import androidx.camera.view.PreviewView;

import app.preview.SurfaceViewController;

// Stand-in for CameraX's SurfaceViewImplementation (the camera is a device: nothing is drawn): its SurfaceView and the
// controller of the request it serves.
public final class CameraPreviewHolder extends PreviewImpl {
    public final SurfaceView surfaceView;
    public final SurfaceViewController controller;

    public CameraPreviewHolder(PreviewView previewView, Object transform) {
        super(previewView, transform);
        this.surfaceView = new SurfaceView(previewView.getContext());
        this.controller = new SurfaceViewController(this);
    }
}
