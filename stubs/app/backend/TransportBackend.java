package app.backend;

// Stand-in for Firebase datatransport's TransportBackend (nothing is sent from this machine).
public interface TransportBackend {
}
