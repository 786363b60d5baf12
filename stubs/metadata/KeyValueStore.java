package metadata;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Crashlytics' KeysMap: at most maxEntries custom keys (callers lock it while they read entries).
public final class KeyValueStore {
    public final int maxEntries;
    public final Map<String, String> entries = new HashMap<>();

    public KeyValueStore(int maxEntries) {
        this.maxEntries = maxEntries;
    }
}
