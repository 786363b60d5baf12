package app.camera;

// Stand-in for a camera service found through the service locator (none is registered on this machine).
public interface CameraBackend {
}
