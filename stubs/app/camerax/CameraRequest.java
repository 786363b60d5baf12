package app.camerax;

// Stand-in for a CameraX request handed to its handler.
public class CameraRequest {
}
