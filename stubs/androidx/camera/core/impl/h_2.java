package androidx.camera.core.impl;

// CameraX's queued callback under its shrunk name: the callback, its executor and the time it was queued.
public final class h_2 {
    public final r0_2 callback;
    public final q0_2 executor;
    public final long timestamp;

    public h_2(r0_2 callback, q0_2 executor, long timestamp) {
        this.callback = callback;
        this.executor = executor;
        this.timestamp = timestamp;
    }
}
