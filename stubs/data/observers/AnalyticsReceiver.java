package data.observers;

// Stand-in for Crashlytics' breadcrumb handler: the session that analytics events are written into.
public final class AnalyticsReceiver {
    public final AnalyticsSession session;

    public AnalyticsReceiver(AnalyticsSession session) {
        this.session = session;
    }
}
