/*
 * Checks and requests read and write access to shared storage for the save screens.
 */
package com.google.android.gms.internal.mlkit_vision_face;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission of the save screens: a whether writing and reading the shared storage are
 * granted, b asks for both (request code 100, as Tffilesdownload does).
 */
public final class W2_2 {

    public static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    public static boolean a(Activity activity) {
        for (String permission : PERMISSIONS) {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result for either permission makes
            // the check fail.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public static void b(Activity activity) {
        // The answer arrives at the activity's onRequestPermissionsResult with request code 100.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 100);
    }
}
