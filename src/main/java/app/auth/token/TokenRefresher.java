/*
 * Prepares background work for refreshing tokens. The constructor starts a dedicated
 * HandlerThread, binds a WorkHandler to its looper, and builds a DispatchTask tied to this
 * refresher and the app's name. retryDelay and lastRefreshTime are volatile, so writes made on one
 * thread are seen on others.
 */
package app.auth.token;

import firebase.FirebaseAppContext;

import checks.Preconditions;

import logging.LogWrapper;

import android.os.HandlerThread;

public final class TokenRefresher {

    public static final LogWrapper logger =
            new LogWrapper("TokenRefresher", new String[]{"FirebaseAuth:"});

    public volatile long retryDelay;

    public volatile long lastRefreshTime;

    public final handlers.WorkHandler handler;

    public final app.async.DispatchTask listener;

    public TokenRefresher(FirebaseAppContext appContext) {
        Object[] data = new Object[0];
        logger.log("Initializing TokenRefresher", data);
        Preconditions.checkNotNull(appContext);
        // Priority 10 is Android's background thread priority.
        HandlerThread thread = new HandlerThread("TokenRefresher", 10);
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        thread.start();
        handler = new handlers.WorkHandler(thread.getLooper(), 3);
        appContext.checkNotDeleted();
        listener = new app.async.DispatchTask(this, appContext.name);
    }
}
