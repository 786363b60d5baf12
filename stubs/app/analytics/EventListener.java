package app.analytics;

import android.os.Bundle;

// Stand-in for Firebase Analytics' OnEventListener: told of each logged event.
public interface EventListener {
    void onEvent(long timestamp, Bundle params, String name, String origin);
}
