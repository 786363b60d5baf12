package signin;

import authui.IdentityResponse;
import credentials.AuthCredential;
import authdata.Result;

// Stand-in for FirebaseUI's provider sign-in handler: a credential to link, the result, or a sign-in to start with a provider.
public interface ProviderHandler {
    void handleCredential(AuthCredential credential);

    void onResult(Result result);

    void startProviderSignIn(String providerId, IdentityResponse response);
}
