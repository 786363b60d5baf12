package app.core;

import authdata.Result;

// Stand-in for FirebaseUI's Smart Lock sign-in handler: a found credential, a result, or a plain failure.
public interface SignInHandler {
    void handleCredential(Object credential);

    void setResult(Result result);

    void handleFailure();
}
