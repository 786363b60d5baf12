package app.auth.providers;

import authui.IdentityResponse;
import authdata.Result;

// Stand-in for FirebaseUI's provider sign-in flow: a result, or a sign-in to start with a provider.
public interface ProviderFlow {
    void setResult(Result result);

    void startSignIn(String providerId, IdentityResponse response);
}
