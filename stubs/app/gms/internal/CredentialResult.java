package app.gms.internal;

// Stand-in for Play services' CredentialRequestResult: the credential it found.
public class CredentialResult {
    public Object credential;
}
