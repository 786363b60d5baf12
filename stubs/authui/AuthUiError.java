package authui;

// Stand-in for FirebaseUI's FirebaseUiException.
public final class AuthUiError extends Exception {
    public final int code;

    public AuthUiError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
