package cameracore;

// Stand-in for CameraX's InitializationException.
public class DelayedAction extends Exception {
    public DelayedAction(Throwable cause) {
        super(cause);
    }
}
