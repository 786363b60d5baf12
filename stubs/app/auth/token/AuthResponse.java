package app.auth.token;

// Stand-in for Firebase's AuthResult (also as read from a parcel): the signed-in user, the additional info (the provider it
// used and whether it is new) and the credential.
public final class AuthResponse {
    public final FlowOutputComponent user;
    public AdditionalInfo additionalInfo;
    public Object credential;

    public AuthResponse(FlowOutputComponent user) {
        this.user = user;
    }
}
