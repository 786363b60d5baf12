package com.google.android.gms.common.api;

import connection.ConnectionState;

// Play services' OnConnectionFailedListener under its shrunk name.
public interface k_2 {

    void onConnectionFailed(ConnectionState state);
}
