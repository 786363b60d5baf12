package apiclient;

import android.os.Bundle;

import apistatus.ConnectionStatus;

// Stand-in for Play services' GoogleApiClient connection callbacks.
public interface ClientListener {
    void onConnectionStarted(Bundle bundle);

    void onDetached(int cause);

    void setConnectionResult(ConnectionStatus status);

    void onConnectionSuspended(int cause, boolean merged);

    void onConnectionFailed(ConnectionStatus status, com.google.android.gms.common.api.e_2 api, boolean optional);
}
