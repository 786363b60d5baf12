package app.camerax;

// Stand-in for a CameraX request handler.
public interface RequestHandler {
    void handle(CameraRequest request);
}
