package app.firebase;

// Stand-in for Firebase's FirebaseNetworkException.
public class NetworkFailureException extends Exception {
    public NetworkFailureException(String message) {
        super(message);
    }
}
