package token;

import java.util.UUID;
import java.util.concurrent.Executor;

import firebase.FirebaseAppContext;
import registration.TokenInfo;
import status.TokenStore;

// Stand-in for Firebase installations (no server: ids are made here and never registered): the app, the stored entry,
// the executor, and the last entry handed on.
public class TokenRegistrar {
    public static final Object lock = new Object();
    public final FirebaseAppContext appContext;
    public final TokenStore store = new TokenStore();
    public final Executor executor;
    public TokenInfo lastResult;

    public TokenRegistrar(FirebaseAppContext appContext, Executor executor) {
        this.appContext = appContext;
        this.executor = executor;
    }

    // a new installation id: a random UUID
    public String generateToken(TokenInfo info) {
        // Real Firebase installation ids are 22-character URL-safe base64 strings, not the UUID
        // text made here.
        return UUID.randomUUID().toString();
    }

    public synchronized void onResult(TokenInfo info) {
        lastResult = info;
    }
}
