package apiclient;

// Stand-in for Play services' client connection (zabq): its client, and resolve() that re-runs the pending connection.
public final class ClientConnection {
    public final com.google.android.gms.common.api.c client;
    public final Runnable pending;

    public ClientConnection(com.google.android.gms.common.api.c client, Runnable pending) {
        this.client = client;
        this.pending = pending;
    }

    public void resolve() {
        pending.run();
    }
}
