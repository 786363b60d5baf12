package apiclient;

import tasks.FailureListener;

// Stand-in for Play services' sign-in connection step: the callbacks that hear that connecting failed.
public final class SignInHandler {
    public final Callbacks callbacks;

    public SignInHandler(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callbacks {
        void onFailure(connection.ConnectionState status);
    }
}
