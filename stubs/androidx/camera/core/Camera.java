/*
 * A final class that holds only the selector, where CameraX's Camera is an interface giving camera
 * control and camera info.
 */
package androidx.camera.core;

// CameraX stand-in: the camera bound for a lifecycle, with its selector.
public final class Camera {

    public final CameraSelector selector;

    public Camera(CameraSelector selector) {
        this.selector = selector;
    }
}
