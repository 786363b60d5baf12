package appcontext;

import authdata.Result;

// Stand-in for FirebaseUI's SignInKickstarter view model: holds the result.
public class CredentialHandler {
    public Result result;

    public void setResult(Result result) {
        this.result = result;
    }
}
