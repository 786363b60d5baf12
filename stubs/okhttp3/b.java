package okhttp3;

// A shrunk OkHttp holder whose d is the shared default instance (Authenticator.NONE: answers no challenge).
public final class b {
    public static final Authenticator d = Authenticator.NONE;
}
