package textlayout;

import cache.BoundedCache;

public final class TextCache {
    /**
     * Shared instance; every TextCache builds its BoundedCache with 20.
     */
    public static final TextCache INSTANCE = new TextCache();
    public final BoundedCache cache;

    public TextCache() {
        cache = new BoundedCache(20);
    }
}
