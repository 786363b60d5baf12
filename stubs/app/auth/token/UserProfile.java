package app.auth.token;

// Firebase auth's user info (stand-in): e-mail, display name and photo address.
public final class UserProfile {
    public String email;
    public String displayName;
    public String photoUrl;
}
