package apiclient;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Play services' BackgroundDetector: the listeners told when the app goes to the background.
public final class BackgroundMonitor {
    public static final BackgroundMonitor INSTANCE = new BackgroundMonitor();

    public final List<BackgroundListener> listeners = new ArrayList<>();
    public boolean initialized;

    public static void initialize(Application application) {
        INSTANCE.initialized = true;
    }

    public void addListener(BackgroundListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }
}
