package app.transport;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Firebase datatransport's EventInternal: a named event and its metadata.
public class TransportEvent {
    public final String name;
    public final Map<String, String> metadata = new HashMap<>();

    public TransportEvent(String name) {
        this.name = name;
    }
}
