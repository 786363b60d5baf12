/*
 * Holds one camera's state, which starts at PENDING_OPEN. Both tryOpen and restartSession set it
 * straight to OPENED, whatever fromScheduler says.
 */
package app.camera;

// Stand-in for CameraX's internal camera (the camera is a device), named by DispatchRunnable cases 22/23.
public class CameraController {
    public CameraState state = CameraState.PENDING_OPEN;

    public void tryOpen(boolean fromScheduler) {
        this.state = CameraState.OPENED;
    }

    public void restartSession() {
        this.state = CameraState.OPENED;
    }
}
