package capture;

// Stand-in for CameraX's CameraState.StateError: an error code and its cause.
public final class ErrorInfo {
    public final int code;
    public final Throwable cause;

    public ErrorInfo(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
