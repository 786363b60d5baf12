package app.callbacks;

import android.content.Context;

// Stand-in for FirebaseUI's AuthUI.setApplicationContext: keeps the application context.
public final class Initializer {
    public static Context applicationContext;

    /**
     * Falls back to context when getApplicationContext() is null, unlike AuthUI.
     */
    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
