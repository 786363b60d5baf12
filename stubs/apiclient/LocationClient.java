package apiclient;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.location.LocationSettingsResult;

import locationsettings.SettingsCheckCall;

/**
 * Stand-in for a Play services client with the location API (GoogleApiClient): connect, then enqueue
 * a settings check, whose result comes through the returned PendingResult.
 */
public class LocationClient {

    public final Context context;
    public boolean connected;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void connect() {
        connected = true;
    }

    public PendingResult<LocationSettingsResult> enqueue(SettingsCheckCall call) {
        return PendingResults.immediatePendingResult(call.run(context));
    }
}
