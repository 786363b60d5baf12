package app.auth.provider;

import authdata.Result;

// Stand-in for FirebaseUI's provider view model that takes the provider's result.
public interface ProviderResultHandler {
    void setResult(Result result);
}
