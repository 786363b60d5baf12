package locationsettings;

// Stand-in for Play services' location settings check: asks the device's LocationManager.

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import apiclient.LocationClient;
import locationservices.SettingsRequest;

/**
 * Stand-in for Play services' location settings check: asks the device whether a location provider
 * is on. Status 0 when one is, else 6 with the location settings screen as the resolution.
 */
public class SettingsCheckCall {

    public final LocationClient client;
    public final SettingsRequest request;

    public SettingsCheckCall(LocationClient client, SettingsRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * The request is never consulted: any enabled GPS or network provider gives success, whereas
     * Play services checks the settings the requests need.
     */
    public LocationSettingsResult run(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (on) {
            return new LocationSettingsResult(new Status(0));
        }
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new LocationSettingsResult(new Status(6, null, settings));
    }
}
