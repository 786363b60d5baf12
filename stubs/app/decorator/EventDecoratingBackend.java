package app.decorator;

import app.backend.TransportBackend;
import app.transport.TransportEvent;

// Stand-in for a datatransport backend that adds its metadata to each event before it is stored.
public class EventDecoratingBackend implements TransportBackend {
    public final String backendName;

    public EventDecoratingBackend(String backendName) {
        this.backendName = backendName;
    }

    public TransportEvent decorate(TransportEvent event) {
        event.metadata.put("backend", backendName);
        return event;
    }
}
