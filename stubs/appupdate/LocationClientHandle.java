package appupdate;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import app.bluetooth.receiver.InstallStateListener;
import tasks.LocationTask;

/**
 * Stand-in for Play Core's AppUpdateManager (no Play store here): keeps the install listeners and
 * answers every update query with "no update available"; completeUpdate fails, as nothing was downloaded.
 */
public final class LocationClientHandle {

    public final Context context;
    /**
     * Listeners are kept but never called here, where Play Core tells them of each install state
     * change.
     */
    public final Set<InstallStateListener> listeners = new HashSet<>();

    public LocationClientHandle(Context context) {
        this.context = context;
    }

    public synchronized void registerListener(InstallStateListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(InstallStateListener listener) {
        listeners.remove(listener);
    }

    public LocationTask requestInfo() {
        LocationTask task = new LocationTask();
        task.setResult(new UpdateInfo(context.getPackageName(), 0, UpdateInfo.UPDATE_NOT_AVAILABLE, 0));
        return task;
    }

    public LocationTask requestUpdateInfo() {
        return requestInfo();
    }

    public LocationTask completeUpdate() {
        LocationTask task = new LocationTask();
        task.setException(new IllegalStateException("No update has been downloaded"));
        return task;
    }
}
