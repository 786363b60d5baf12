package analytics;

import java.util.ArrayList;

import app.analytics.ConfigStore;
import app.analytics.Logger2;

// Stand-in for Firebase Analytics' upload service: the batch in flight, its stamps, store and schedule.
public class UploadService {
    public static class Prefs {
        public final ActionSaveDialog lastSuccessTime = new ActionSaveDialog();
        public final ActionSaveDialog lastFailureTime = new ActionSaveDialog();
        public final ActionSaveDialog lastThrottledTime = new ActionSaveDialog();
    }

    public static class Scheduler {
        public void checkOnThread() {
        }
    }

    public final Prefs prefs = new Prefs();
    public final Scheduler scheduler = new Scheduler();
    public final Logger2 logger = new Logger2();
    public final timing.Clock clock = System::currentTimeMillis;
    public final DelayedTask connectivity = new DelayedTask();
    public ConfigStore store;
    public ArrayList<Long> pendingIds;
    public ArrayList<Long> retryIds;
    public long nextUploadTime;
    public long uploadDisabledTime;
    public boolean uploading;
    public int scheduled;

    public static void ensureReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public Logger2 getLogger() {
        return logger;
    }

    public timing.Clock getClock() {
        return clock;
    }

    public void ensureStarted() {
    }

    public void schedule() {
        scheduled++;
    }

    public boolean hasPendingUploads() {
        return pendingIds != null && !pendingIds.isEmpty();
    }

    public void upload() {
        // Sends nothing and only sets the flag, unlike Firebase Analytics, which sends the batch
        // over the network.
        uploading = true;
    }

    public void finishUpload() {
        uploading = false;
    }
}
