package authui;

// Stand-in for FirebaseUI's FirebaseUiException with its error code.
public final class FlowException extends Exception {
    public final int code;

    public FlowException(int code) {
        super("Sign-in flow failed: " + code);
        this.code = code;
    }
}
