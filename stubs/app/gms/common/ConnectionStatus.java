package app.gms.common;

// Stand-in for Play services' ConnectionResult: a status code; 0 is success.
public final class ConnectionStatus {
    public static final ConnectionStatus RESULT_SUCCESS = new ConnectionStatus(0);
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
