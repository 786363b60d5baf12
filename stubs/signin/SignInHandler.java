package signin;

import authdata.Result;

// Stand-in for FirebaseUI's sign-in response handler: holds the result.
public class SignInHandler {
    public Result result;

    public void setResult(Result result) {
        this.result = result;
    }
}
