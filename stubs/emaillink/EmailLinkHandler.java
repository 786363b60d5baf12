package emaillink;

import app.auth.token.AuthResponse;
import authui.IdentityResponse;

// Stand-in for FirebaseUI's EmailLinkSignInHandler success step.
public interface EmailLinkHandler {
    void handleSuccess(IdentityResponse response, AuthResponse result);
}
