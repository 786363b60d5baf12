/*
 * Handles the result of a location settings check for two screens, selected by mode: mode 0
 * expects the selection activity and any other mode the device scan activity. Status code 0 means
 * the settings are already satisfied, and code 6 means the user can fix them, in which case the
 * status launches the system resolution dialog with request code 1. Any other code is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.activity.ScanQuavovexDeviceActivity;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationResultCallback implements ResultCallback<Result> {
    public final Activity activity;
    public final int mode;

    public LocationResultCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(Result result) {
        switch (mode) {
            case 0:
                // The cast assumes the result came from a location settings request; any other
                // result type throws ClassCastException.
                Status status = ((LocationSettingsResult) result).getStatus();
                int statusCode = status.getStatusCode();
                switch (statusCode) {
                    case 0: {
                        // GPS settings OK — ask for location permission if needed
                        if (ContextCompat.checkSelfPermission(
                                (QuavovexSelectionActivity) activity,
                                "android.permission.ACCESS_FINE_LOCATION") != 0) {
                            ActivityCompat.requestPermissions(
                                    (QuavovexSelectionActivity) activity,
                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                            "android.permission.ACCESS_FINE_LOCATION"}, 144);
                        }
                        // This log runs whether or not permissions were requested.
                        Log.d("per1", "True");
                        break;
                    }
                    case 6: {
                        // GPS off but resolvable — prompt user to enable
                        try {
                            // A SendIntentException is caught and ignored, so no prompt appears
                            // and nothing else happens.
                            status.startResolutionForResult((QuavovexSelectionActivity) activity, 1);
                        } catch (IntentSender.SendIntentException e) {
                            // Intent failed
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;

            default:
                Status status1 = ((LocationSettingsResult) result).getStatus();
                int code = status1.getStatusCode();
                // The scan screen handles only resolution and logs on success; unlike mode 0 it
                // requests no permissions here.
                if (code == 6) {
                    try {
                        status1.startResolutionForResult((ScanQuavovexDeviceActivity) activity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        // Intent failed
                    }
                } else if (code == 0) {
                    Log.d("per1", "True");
                }
                break;
        }
    }
}
