package app.auth.flow;

import android.content.Intent;

// Stand-in for FirebaseUI's PendingIntentRequiredException: the screen the user must see, and the request code to start it with.
public class ResolutionRequiredException extends Exception {
    public final Intent resolution;
    public final int requestCode;

    public ResolutionRequiredException(Intent resolution, int requestCode) {
        super("A resolution is required");
        this.resolution = resolution;
        this.requestCode = requestCode;
    }
}
