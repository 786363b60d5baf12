package authdata;

import android.content.Intent;

// Stand-in for FirebaseUI's IntentRequiredException.
public final class ResolutionRequiredError extends Exception {
    public final Intent resolution;
    public final int requestCode;

    public ResolutionRequiredError(Intent resolution, int requestCode) {
        super("Resolution required");
        this.resolution = resolution;
        this.requestCode = requestCode;
    }
}
