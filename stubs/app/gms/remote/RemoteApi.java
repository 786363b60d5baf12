package app.gms.remote;

// Stand-in for a Play services API client whose calls are sent to the remote service.
public class RemoteApi {
}
