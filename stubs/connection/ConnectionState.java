package connection;

import android.app.PendingIntent;

// Stand-in for Play services' ConnectionResult: why a connection failed (error code, resolution).
public final class ConnectionState {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final ConnectionState RESULT_SUCCESS = new ConnectionState(SUCCESS, null);

    public final int errorCode;
    public final PendingIntent resolution;

    public ConnectionState(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
