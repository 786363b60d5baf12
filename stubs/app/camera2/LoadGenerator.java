package app.camera2;

import app.load.LoadRequest;

// Stand-in for Glide's SourceGenerator: the load it runs, the data to cache, and the callback told about fetches.
public class LoadGenerator {
    public LoadRequest activeLoad;
    public Object originalKey;
    public Object dataToCache;
    public final Helper helper = new Helper();
    public Callback callback;

    // DecodeHelper: its disk cache policy
    public static final class Helper {
        public LoadPolicy policy = new LoadPolicy();
    }

    // DataFetcherGenerator.FetcherReadyCallback
    public interface Callback {
        void reschedule();

        void onFetchReady(Object sourceKey, Object data, Object fetcher, Object dataSource, Object attemptedKey);

        void onFetchFailed(Object attemptedKey, Exception e, Object fetcher, Object dataSource);
    }
}
