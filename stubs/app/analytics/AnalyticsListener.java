package app.analytics;

import android.os.Bundle;

// Stand-in for Crashlytics' analytics event receiver.
public interface AnalyticsListener {
    void onEvent(Bundle params, String name);
}
