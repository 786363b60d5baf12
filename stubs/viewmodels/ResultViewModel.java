package viewmodels;

import authdata.Result;

// Stand-in for FirebaseUI's ProviderSignInBase: keeps the latest sign-in result.
public class ResultViewModel {
    public Result result;

    public void setResult(Result result) {
        this.result = result;
    }
}
