package app.auth.token;

// Stand-in for Firebase's AuthResult: the signed-in user, and the provider it used and whether it is new.
public final class AuthResponse {
    public final UserAccount user;
    public final AdditionalInfo additionalInfo = new AdditionalInfo();
    public Object credential;

    public static final class AdditionalInfo {
        public String providerId;
        public boolean newUser;
    }

    public AuthResponse(UserAccount user) {
        this.user = user;
    }
}
