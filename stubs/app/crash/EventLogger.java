package app.crash;

import android.os.Bundle;

// Stand-in for Crashlytics' AnalyticsEventLogger.
public interface EventLogger {
    void logEvent(Bundle params);
}
