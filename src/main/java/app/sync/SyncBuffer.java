package app.sync;

import androidx.core.util.Pools;

/**
 * Every release and acquire holds lock, so calls on one instance never interleave.
 */
public final class SyncBuffer extends Pools.SimplePool {

    /**
     * Holding lock across several calls keeps other releases and acquires out between them.
     */
    public final Object lock;

    public SyncBuffer(int capacity) {
        super(capacity);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object val) {
        synchronized (this.lock) {
            return super.release(val);
        }
    }

    @Override
    public final Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}
