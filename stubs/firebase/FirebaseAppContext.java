package firebase;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for Firebase's FirebaseApp (no Firebase here): named apps with their options and
 * context. getInstance/forName throw IllegalStateException for an app that was not initialized.
 */
public final class FirebaseAppContext {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    public static final HashMap<String, FirebaseAppContext> apps = new HashMap<>();

    public final Object options;
    public final Context context;
    public final String name;
    public boolean deleted;

    private FirebaseAppContext(Object options, Context context, String name) {
        this.options = options;
        this.context = context;
        this.name = name;
    }

    /**
     * The name is used exactly as given, while FirebaseApp trims it first, so names differing only
     * in outer spaces count as separate apps here.
     */
    public static synchronized FirebaseAppContext initializeApp(Object options, Context context, String name) {
        if (apps.containsKey(name)) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        FirebaseAppContext app = new FirebaseAppContext(options, context.getApplicationContext() == null ? context : context.getApplicationContext(), name);
        apps.put(name, app);
        return app;
    }

    public static synchronized FirebaseAppContext getInstance(String name) {
        FirebaseAppContext app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    public static FirebaseAppContext getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    public static FirebaseAppContext forName(String name) {
        return getInstance(name);
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void ensureNotDeleted() {
        checkNotDeleted();
    }

    public void ensureActive() {
        checkNotDeleted();
    }

    public void init() {
        checkNotDeleted();
    }
}
