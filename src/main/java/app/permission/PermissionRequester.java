/*
 * A static pass-through to ActivityCompat.requestPermissions, which returns at once; the user's
 * answer arrives later and asynchronously.
 */
package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions; the answer comes to the activity's onRequestPermissionsResult
 * with the same request code.
 */
public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
