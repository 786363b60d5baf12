package cameracore;

// Stand-in for CameraX's CameraUnavailableException: a reason code and its cause.
public class CameraNotAvailableException extends Exception {
    public final int reason;

    public CameraNotAvailableException(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }
}
