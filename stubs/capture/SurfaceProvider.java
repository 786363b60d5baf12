package capture;

// Stand-in for CameraX's Preview.SurfaceProvider: told when a camera asks for a surface.
public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
