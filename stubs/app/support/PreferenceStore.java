package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

// Stand-in for Play services' sign-in Storage: the saved default account and options in one preferences file.
public final class PreferenceStore {
    private static PreferenceStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    /** The saved default account, or null. */
    public String readSaved() {
        // Returns the stored string as is; Play services' Storage uses it to look up the saved
        // account record and parses that into an account.
        return read("defaultGoogleSignInAccount");
    }

    /** The saved default sign-in options, or null. */
    public String loadOptions() {
        return read("defaultGoogleSignInOptions");
    }

    private String read(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
