package widgets;

// Stand-in for CameraX's zoom implementation: i max zoom, j min zoom, d adds the zoom to a request, m resets it.
public interface ViewFinder {
    float i();

    float j();

    void d(app.camera.Camera2Config options);

    void m();
}
