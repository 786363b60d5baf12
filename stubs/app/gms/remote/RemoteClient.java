package app.gms.remote;

import app.gms.client.ServiceClient;

// Stand-in for the Play services client that talks to the remote service.
public class RemoteClient extends ServiceClient {
}
