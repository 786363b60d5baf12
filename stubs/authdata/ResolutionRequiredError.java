/*
 * Plain Exception here, while FirebaseUI's extends FirebaseUiException.
 */
package authdata;

import android.app.PendingIntent;

// Stand-in for FirebaseUI's PendingIntentRequiredException.
public final class ResolutionRequiredError extends Exception {
    public final PendingIntent resolution;
    public final int requestCode;

    public ResolutionRequiredError(PendingIntent resolution, int requestCode) {
        super("Resolution required");
        this.resolution = resolution;
        this.requestCode = requestCode;
    }
}
