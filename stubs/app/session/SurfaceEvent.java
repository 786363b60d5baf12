package app.session;

// Stand-in for CameraX's SurfaceRequest.Result: what became of a provided surface.
public class SurfaceEvent {
}
