package app.dispatch2;

// Stand-in for CameraX's DefaultSurfaceProcessor state: its GL renderer, its open output surfaces and whether it is released.
public class DecisionComponent {
    public Renderer renderer;
    public int activeSurfaceCount;
    public boolean releaseRequested;
    public boolean released;

    // Releases once release was asked for and no output surface is left.
    public void checkRelease() {
        // Only sets released; CameraX also releases its renderer and GL thread.
        if (releaseRequested && activeSurfaceCount <= 0) {
            released = true;
        }
    }

    public interface Renderer {
        void init(Object format, Object options);
    }
}
