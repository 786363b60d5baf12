package app.auth.handlers;

import android.app.Application;

import app.auth.token.AuthResponse;
import authui.IdentityResponse;

// Stand-in for FirebaseUI's e-mail-link sign-in handler: its application, told of a finished sign-in.
public abstract class Wrapper {
    public Application application;

    public abstract void handleSuccess(IdentityResponse response, AuthResponse result);
}
