package app.context;

import app.auth.token.AuthResponse;
import authui.IdentityResponse;

// Stand-in for a FirebaseUI view model told of a finished sign-in.
public interface Manager {
    void handleSuccess(IdentityResponse response, AuthResponse result);
}
