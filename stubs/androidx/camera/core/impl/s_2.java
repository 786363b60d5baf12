package androidx.camera.core.impl;

import tasks.CompleteListener;
import tasks.PendingTask;

/**
 * A shrunk CameraX holder of one value y (a frame, a result, a behaviour or a bitmap). Kind 4 is
 * the frame's completion listener: when the detection task finishes, the frame (if closeable) is
 * closed. P keeps the listener it is given.
 */
public final class s_2 implements CompleteListener {
    public final Object y;
    public final int kind;
    public Object listener;

    public s_2(Object value) {
        this(value, 0);
    }

    public s_2(Object value, int kind) {
        this.y = value;
        this.kind = kind;
    }

    public void P(Object listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (kind == 4 && y instanceof AutoCloseable) {
            try {
                ((AutoCloseable) y).close();
            } catch (Exception e) {
                // the frame is gone either way
            }
        }
    }
}
