package cachesettings;

// Stand-in for Crashlytics' session settings: how many custom events to keep, and whether to collect native crashes.
public final class CacheSettings {
    public final int maxCustomExceptionEvents;
    public final boolean collectNdkCrashes;

    public CacheSettings(int maxCustomExceptionEvents, boolean collectNdkCrashes) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.collectNdkCrashes = collectNdkCrashes;
    }
}
