package app.gms.client;

// Stand-in for Play services' GmsClient: the bound remote service (null while not connected; nothing binds here).
public class ServiceClient {
    public Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
