/*
 * Reuses DataPoint objects through one static pool: get takes a free point or makes one, and
 * recycle gives it back.
 */
package chartutils;

import java.util.ArrayDeque;

// Chart stand-in: a point in pixels or values, taken from a pool and given back by recycle.
public final class DataPoint {

    public static final class Pool {
        private final ArrayDeque<DataPoint> free = new ArrayDeque<>();

        public synchronized DataPoint get() {
            DataPoint point = free.poll();
            return point != null ? point : new DataPoint();
        }
    }

    public static final Pool pool = new Pool();

    public double x;
    public double y;

    public static void recycle(DataPoint point) {
        synchronized (pool) {
            // Both paths lock the pool object, and a reused point keeps its old x and y until the
            // caller sets them.
            pool.free.push(point);
        }
    }
}
