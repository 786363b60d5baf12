package transports;

// Stand-in for engine.io's PollingXHR.Request: the transport its events go to.
public final class XhrRequest {
    public final XhrPollingTransport transport;

    public XhrRequest(XhrPollingTransport transport) {
        this.transport = transport;
    }
}
