package providers;

import authdata.Result;

// Stand-in for FirebaseUI's ProviderSignInBase view model: takes the provider's result.
public interface ProviderViewModel {
    void onResult(Result result);
}
