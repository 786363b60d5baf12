package preview;

// Stand-in for CameraX's PreviewView.ImplementationMode: a SurfaceView (performance) or a TextureView (compatible).
public enum ImplementationMode {
    PERFORMANCE, COMPATIBLE
}
