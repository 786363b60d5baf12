package apiclient;

// Stand-in for Play services' GoogleApiClient connection manager (no Play services here).

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Stand-in for Play services' zabe (GoogleApiClient connection manager).
public final class ConnectionManager {
    public final Lock lock = new ReentrantLock();
    public final Condition stateChanged = lock.newCondition();
    public final Map clients = new HashMap();
    public final ApiClient apiClient = new ApiClient();
    public ConnectionState state;
    public Object clientSettings;
    public Object apiOptions;
    public Object availability;
    public Object clientBuilder;
    public Context context;

    /** Run under the lock when the connection state may have changed: wakes the threads waiting on it. */
    public static void evaluate(ConnectionManager manager) {
        manager.stateChanged.signalAll();
    }

    /** The client the calls are queued on. */
    public static final class ApiClient {
        public final List pendingCalls = new ArrayList();
        public Set requiredScopes = Collections.emptySet();
    }
}
