package connection;

// Stand-in for a connection that can tell whether it is up.
public interface Connection {
    boolean isConnected();
}
