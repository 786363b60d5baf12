package authui;

import authdata.AuthUser;

// Stand-in for FirebaseUI's IdpResponse.Builder.
public final class AuthResponseBuilder {
    public final AuthUser user;
    public boolean newUser;

    public AuthResponseBuilder(AuthUser user) {
        this.user = user;
    }

    public IdentityResponse build() {
        return new IdentityResponse(user, newUser, null);
    }
}
