/*
 * Caches one holder per app name, made on the first synchronized request.
 */
package app.auth.ui;

import firebase.FirebaseAppContext;

import java.util.HashMap;

// Stand-in for FirebaseUI's AuthUI: one instance per Firebase app, holding that app.
public final class AppContextHolder {
    private static final HashMap<String, AppContextHolder> instances = new HashMap<>();
    public final FirebaseAppContext app;

    private AppContextHolder(FirebaseAppContext app) {
        this.app = app;
    }

    public static synchronized AppContextHolder getInstance(String appName) {
        AppContextHolder holder = instances.get(appName);
        if (holder == null) {
            holder = new AppContextHolder(FirebaseAppContext.getInstance(appName));
            instances.put(appName, holder);
        }
        return holder;
    }
}
