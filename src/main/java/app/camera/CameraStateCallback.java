/*
 * Holds only the CameraController it refers to, which is null until assigned.
 */
package app.camera;

// Stand-in for CameraX's internal camera state callback, named by DispatchRunnable case 22: the camera it waits on.
public class CameraStateCallback {
    public CameraController camera;
}
