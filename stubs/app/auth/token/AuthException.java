package app.auth.token;

// Stand-in for FirebaseUI's FirebaseUiException: an error code and its message or cause.
public class AuthException extends Exception {
    public final int code;

    public AuthException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public AuthException(int code, String message) {
        super(message);
        this.code = code;
    }
}
