package cache;

import cacheconfig.CacheConfig;
import component.ComponentType;
import loader.LoaderLock;

import java.io.File;

import org.json.JSONObject;

// Stand-in for Crashlytics' settings source: the cache folder of a component and the parsing of fetched settings.
public interface CacheDirProvider {
    File getCacheDir(ComponentType componentType);

    CacheConfig parseConfig(LoaderLock lock, JSONObject json);
}
