package app.sync;

import app.buffer.SimpleBuffer;

/**
 * Every offer and poll holds lock, so calls on one instance never interleave.
 */
public final class SyncBuffer extends SimpleBuffer {

    /**
     * Holding lock across several calls keeps other offers and polls out between them.
     */
    public final Object lock;

    public SyncBuffer(int capacity) {
        super(capacity);
        this.lock = new Object();
    }

    @Override
    public final boolean offer(Object val) {
        synchronized (this.lock) {
            return super.offer(val);
        }
    }

    @Override
    public final Object poll() {
        synchronized (this.lock) {
            return super.poll();
        }
    }
}
