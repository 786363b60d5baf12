package analytics;

import app.analytics.Logger2;

// Stand-in for Firebase Analytics' service host: holds the logger.
public class AnalyticsHost {
    public final Logger2 logger = new Logger2();

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
