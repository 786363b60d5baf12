package authui;

import android.content.Intent;

import authdata.AuthUser;

// Stand-in for FirebaseUI's IdpResponse: the signed-in user (and whether it is new), or the error of a failed sign-in.
public final class IdentityResponse {
    public static final String EXTRA = "extra_idp_response";
    public final AuthUser user;
    public final boolean newUser;
    public final Exception error;

    public IdentityResponse(AuthUser user, boolean newUser, Exception error) {
        this.user = user;
        this.newUser = newUser;
        this.error = error;
    }

    public String getProviderType() {
        return user == null ? null : user.providerId;
    }

    // The result intent of a failed sign-in: the error rides along as an extra.
    public static Intent getErrorIntent(Exception error) {
        // The exception itself goes under the extra, where FirebaseUI stores an IdpResponse that
        // wraps it.
        return new Intent().putExtra(EXTRA, error);
    }
}
