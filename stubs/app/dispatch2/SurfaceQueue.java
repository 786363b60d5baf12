package app.dispatch2;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for CameraX's DefaultSurfaceProcessor (merged into the app's runnables): the queue that takes camera surfaces and their outputs.
public final class SurfaceQueue implements SurfaceTexture.OnFrameAvailableListener {
    public final Handler handler;
    public final Executor executor;
    public final GlRenderer renderer = new GlRenderer();
    /** SurfaceOutput -> its Surface. */
    public final Map outputs = new LinkedHashMap();
    public final AtomicBoolean released = new AtomicBoolean(false);
    /** Input surfaces handed out and not yet released. */
    public int activeSurfaceCount;

    public SurfaceQueue(Handler handler) {
        this.handler = handler;
        this.executor = handler::post;
    }

    /** Runs task on the queue; onRejected runs instead when the queue takes no more work. */
    public void submit(Runnable task, Runnable onRejected) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }

    /** Once released and no input surface is left, the outputs are closed. */
    public void checkRelease() {
        // Unlike CameraX's DefaultSurfaceProcessor, this stub neither releases its GL renderer nor
        // quits its thread once the outputs are closed.
        if (released.get() && activeSurfaceCount == 0) {
            for (Object output : outputs.keySet()) {
                ((SurfaceOutput) output).close();
            }
            outputs.clear();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This stand-in renders no frames.
    }
}
