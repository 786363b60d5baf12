package app.gms.api;

import android.os.Bundle;

import java.util.concurrent.locks.ReentrantLock;

import connection.ConnectionState;

/**
 * Stand-in for Play services' composite-client coordinator: two clients connect; once both have answered, the callbacks
 * hear that the whole is connected (both succeeded) or failed (the first failure).
 */
public class ConnectionCoordinator {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean suspended;
    public ConnectionState firstResult;
    public ConnectionState secondResult;
    public Bundle connectionHint;
    public final Callbacks callbacks;

    public interface Callbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionFailed(ConnectionState result);

        void onConnectionSuspended(int cause);
    }

    public ConnectionCoordinator(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static void handleSuspension(ConnectionCoordinator o, int cause, boolean lost) {
        o.callbacks.onConnectionSuspended(cause);
        o.connectionHint = null;
    }

    public static void finishConnecting(ConnectionCoordinator o) {
        if (o.firstResult == null || o.secondResult == null) {
            return;
        }
        if (o.firstResult.isSuccess() && o.secondResult.isSuccess()) {
            o.callbacks.onConnected(o.connectionHint);
        } else {
            o.callbacks.onConnectionFailed(o.firstResult.isSuccess() ? o.secondResult : o.firstResult);
        }
    }
}
