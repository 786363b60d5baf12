package app.context;

// Stand-in for FirebaseUI's handler of a signed-in user: the provider, the user, the credential and whether the user is new.
public interface ResultHandler {
    void handleResult(String providerId, Object user, Object credential, boolean isNew);
}
