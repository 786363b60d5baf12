package data.observers;

// Stand-in for Crashlytics' CrashlyticsCore: when the session started and the log it writes to.
public final class AnalyticsSession {
    public final long startTime = System.currentTimeMillis();
    public final EventSink sink = new EventSink();
}
