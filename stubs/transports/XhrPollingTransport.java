package transports;

// Stand-in for engine.io's PollingXHR transport.
public class XhrPollingTransport extends PollingTransport {
}
