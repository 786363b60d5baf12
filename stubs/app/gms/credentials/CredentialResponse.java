package app.gms.credentials;

// Stand-in for Play services' CredentialRequestResponse: result its credential result.
public class CredentialResponse {
    public Object result;
}
