package signin;

import authdata.Result;

// Stand-in for a FirebaseUI sign-in handler that takes a result.
public interface ResultHandler {
    void onResult(Result result);
}
