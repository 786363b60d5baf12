package analytics;

import android.os.Bundle;

// Stand-in for Crashlytics' AnalyticsEventLogger: logs one named analytics event with its parameters.
public interface EventLogger {
    /**
     * Crashlytics' logEvent takes the name first, then the Bundle.
     */
    void logEvent(Bundle params, String name);
}
