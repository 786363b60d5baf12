package app.auth.providers;

import app.auth.model.UserCredential;

// Stand-in for a FirebaseUI provider callback that takes a user credential.
public interface ProviderCallback {
    void accept(UserCredential credential);
}
