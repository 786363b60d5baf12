package app.camera;

// Stand-in for CameraX's StreamSharing use case (the camera is a device): here only the class that stream-sharing configs target.
public class SharingUseCase {
}
