package app.dispatch2;

import java.util.HashMap;

// Stand-in for CameraX's OpenGlRenderer: the texture and output surfaces of a SurfaceQueue (no GL here).
public final class GlRenderer {
    public static final Object EMPTY_OUTPUT = new Object();

    public final HashMap outputSurfaces = new HashMap();
    public int textureId;
    public boolean initialized = true;

    public void checkReady(boolean ready) {
        if (initialized != ready) {
            throw new IllegalStateException(ready ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    /**
     * Checks nothing; OpenGlRenderer throws when called off its GL thread.
     */
    public void checkThread() {
    }
}
