/*
 * Holds only the DetectionActivity2 to reset, passed as the target of a DispatchRunnable.
 */
package tasks;

import app.appmode.ui.DetectionActivity2;

/**
 * The detection screen whose shown match is to be cleared: DispatchRunnable kind 22 resets its
 * info and header text and the hand image.
 */
public final class DetectionResetTask {
    public final DetectionActivity2 host;

    public DetectionResetTask(DetectionActivity2 host) {
        this.host = host;
    }
}
