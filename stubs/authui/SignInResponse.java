package authui;

import authdata.UserInfo;

// Stand-in for FirebaseUI's IdpResponse: the signed-in user's data.
public final class SignInResponse {
    public UserInfo user;
}
