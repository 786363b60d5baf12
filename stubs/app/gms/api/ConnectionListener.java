package app.gms.api;

import android.os.Bundle;

import connection.ConnectionState;

// Stand-in for Play services' connection callbacks of one client inside a composite client.
public interface ConnectionListener {
    void onConnectionSuspended(int cause, boolean lost);

    void setConnectionResult(ConnectionState result);

    void onBundle(Bundle connectionHint);
}
