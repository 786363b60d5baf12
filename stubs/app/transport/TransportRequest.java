package app.transport;

// Stand-in for Firebase datatransport's TransportContext: the backend an event goes to.
public class TransportRequest {
    public final String backendName;

    public TransportRequest(String backendName) {
        this.backendName = backendName;
    }
}
