package apiclient;

import android.os.Bundle;

// Stand-in for Play services' GoogleApiClient connection callbacks.
public interface ClientListener {
    void onConnectionStarted(Bundle bundle);

    void onDetached(int cause);

    void setConnectionResult(connection.ConnectionState status);

    void onConnectionSuspended(int cause, boolean merged);

    void onConnectionFailed(connection.ConnectionState status, com.google.android.gms.common.api.e_2 api, boolean optional);
}
