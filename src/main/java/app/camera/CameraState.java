/*
 * The states a CameraController's state field takes; it starts at PENDING_OPEN.
 */
package app.camera;

// Stand-in for CameraX's internal camera states, named by DispatchRunnable cases 22/23 (library code merged there).
public enum CameraState {
    PENDING_OPEN,
    OPENED,
    CONFIGURED,
    REOPENING
}
