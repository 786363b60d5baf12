package auth;

// Stand-in for Play services' Auth API names (no Google sign-in here): signInApi names the Google sign-in API.
public final class AuthApis {

    /**
     * A plain string here, where Play services' Auth.GOOGLE_SIGN_IN_API is an Api object.
     */
    public static final Object signInApi = "Auth.GOOGLE_SIGN_IN_API";
}
