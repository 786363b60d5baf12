package apiclient;

import android.os.Bundle;

// Stand-in for Play services' zabh (GoogleApiClient connection state).
public interface ClientStateHandler {
    void onSaveState(Bundle bundle);

    ApiCall ensureConnected(ApiCall call);

    ApiCall registerClient(ApiCall call);

    void reconnect();

    void clearClients();
}
