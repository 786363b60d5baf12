/*
 * A static holder that cannot be instantiated, with a shared map and the lock object callers
 * synchronize on around it.
 */
package request;

import java.util.ArrayList;
import java.util.HashMap;

/** The callbacks waiting for a request, by request key; read and changed under lock. */
public final class PendingRequests {
    public static final Object lock = new Object();
    public static final HashMap<String, ArrayList<Object>> pending = new HashMap<>();

    private PendingRequests() {
    }
}
