package app.auth.flow;

import android.app.PendingIntent;

// Stand-in for FirebaseUI's PendingIntentRequiredException: the screen the user must see, and the request code to start it with.
public class ResolutionRequiredException extends Exception {
    public final PendingIntent resolution;
    public final int requestCode;

    public ResolutionRequiredException(PendingIntent resolution, int requestCode) {
        super("A resolution is required");
        this.resolution = resolution;
        this.requestCode = requestCode;
    }
}
