package connection;

// Stand-in for an object that holds its current connection (null when none).
public class ConnectionHolder {
    public Connection connection;
}
