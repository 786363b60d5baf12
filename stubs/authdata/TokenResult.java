package authdata;

// Stand-in for Firebase's GetTokenResult: the token and its claims.
public final class TokenResult {
    public final Object claims;
    public final String token;

    public TokenResult(Object claims, String token) {
        this.claims = claims;
        this.token = token;
    }
}
