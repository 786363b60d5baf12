package app.gms.api;

import android.os.Bundle;

import app.gms.common.ConnectionStatus;

// Stand-in for Play services' connection callbacks of one client inside a composite client.
public interface ConnectionListener {
    void onConnectionSuspended(int cause, boolean lost);

    void setConnectionResult(ConnectionStatus result);

    void onBundle(Bundle connectionHint);
}
