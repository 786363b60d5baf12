package textlayout;

import androidx.collection.LruCache;

public final class TextCache {
    /**
     * Shared instance; every TextCache builds its LruCache with 20.
     */
    public static final TextCache INSTANCE = new TextCache();
    public final LruCache cache;

    public TextCache() {
        cache = new LruCache(20);
    }
}
