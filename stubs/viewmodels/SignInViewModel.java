package viewmodels;

import app.auth.token.AuthResponse;
import authui.IdentityResponse;

// Stand-in for FirebaseUI's SignInViewModelBase: takes a finished sign-in.
public interface SignInViewModel {
    void handleSuccess(IdentityResponse response, AuthResponse result);
}
