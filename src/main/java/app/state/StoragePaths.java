/*
 * Holds the pre-Android 10 project folder as a static string, built once when the class loads.
 */
package app.state;

import android.os.Environment;

/**
 * Where projects are saved below Android 10: the "Local" folder of the shared storage, the same
 * folder the local project list reads (e3_2.c()). Paths end with "/" so a project id can follow.
 */
public final class StoragePaths {
    public static final String basePath = Environment.getExternalStorageDirectory() + "/Local/";
    /**
     * Same string as basePath, under a second name.
     */
    public static final String APP_STORAGE_PATH = basePath;

    private StoragePaths() {
    }
}
