package cacheconfig;

import android.os.Bundle;

// Stand-in for Crashlytics' analytics event logger.
public interface ColorIconUpdater {
    void logAnalyticsEvent(Bundle params);
}
