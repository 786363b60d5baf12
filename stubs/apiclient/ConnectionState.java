package apiclient;

import android.content.Context;

import java.util.concurrent.locks.Lock;

// Stand-in for Play services' zaaw (GoogleApiClient connecting state).
public final class ConnectionState {
    public final ConnectionManager manager;

    public ConnectionState(ConnectionManager manager, Object clientSettings, Object apiOptions, Object availability, Object clientBuilder, Lock lock, Context context) {
        this.manager = manager;
    }

    public void clearClients() {
        manager.apiClient.pendingCalls.clear();
    }
}
