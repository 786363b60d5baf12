package providers;

// Stand-in for Firebase's token provider: the current token, or null.
public interface Provider {
    String getToken();
}
