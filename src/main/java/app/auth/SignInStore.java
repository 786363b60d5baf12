/*
 * Creates one process-wide store lazily on the first getInstance call; later calls return that
 * same object.
 */
package app.auth;

import android.content.Context;

/**
 * The account of the current sign-in, kept for the whole process. SplashActivity puts it here
 * once sign-in succeeds; readers lock on the store.
 */
public final class SignInStore {

    public static SignInStore instance;

    public Object account;

    /**
     * synchronized stops two first callers from each creating a store.
     */
    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore();
        }
        return instance;
    }
}
