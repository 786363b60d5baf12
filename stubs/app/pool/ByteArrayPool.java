package app.pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

// Glide's array pool under another name: hands on to the served LruArrayPool.
public class ByteArrayPool {
    public final LruArrayPool pool = new LruArrayPool();

    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    public <T> void put(T array) {
        pool.put(array);
    }
}
