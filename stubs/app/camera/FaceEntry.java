package app.camera;

// Stand-in for CameraX's CaptureSession (one open capture session of a camera).
public class FaceEntry {
}
