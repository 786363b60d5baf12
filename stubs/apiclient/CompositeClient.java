package apiclient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Stand-in for Play services' zav (GoogleApiClient over two client sets).
public final class CompositeClient {
    public final Lock lock = new ReentrantLock();
    public connection.ConnectionState connectionResult;
    public boolean suspendPending;
    public Callbacks callbacks;

    /** Told when the client's connection is suspended. */
    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }

    public static void checkConnections(CompositeClient client) {
    }

    public static void handleSuspension(CompositeClient client, int cause, boolean merged) {
        if (client.callbacks != null) {
            client.callbacks.onConnectionSuspended(cause);
        }
    }
}
