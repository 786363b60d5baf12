package runnables;

import app.dispatch2.SurfaceOutput;

// Closes a surface output (CameraX's step when a processor can't take it).
public final class SurfaceCloser implements Runnable {
    public final SurfaceOutput output;
    public final int kind;

    public SurfaceCloser(SurfaceOutput output, int kind) {
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void run() {
        output.close();
    }
}
