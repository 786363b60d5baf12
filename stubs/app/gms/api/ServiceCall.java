package app.gms.api;

// Stand-in for Play services' RemoteCall: runs a call on a connected client and settles the completion source.
public interface ServiceCall {
    void accept(Object client, Object completion);
}
