package app.auth.handler;

import authdata.Result;

// Stand-in for a FirebaseUI view model that takes the result of a sign-in step.
public interface AuthResultHandler {
    void setResult(Result result);
}
