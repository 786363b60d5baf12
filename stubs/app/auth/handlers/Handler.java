package app.auth.handlers;

import app.auth.token.AuthResponse;
import authui.IdentityResponse;

// Stand-in for a FirebaseUI handler told of a finished sign-in.
public interface Handler {
    void handleSuccess(IdentityResponse response, AuthResponse result);
}
