package credentials;

// Stand-in for Firebase's FirebaseAuthUserCollisionException: carries the credential to link instead.
public class CredentialCollisionException extends Exception {
    private final AuthCredential updatedCredential;

    public CredentialCollisionException(String message, AuthCredential updatedCredential) {
        super(message);
        this.updatedCredential = updatedCredential;
    }

    public AuthCredential getUpdatedCredential() {
        return updatedCredential;
    }
}
