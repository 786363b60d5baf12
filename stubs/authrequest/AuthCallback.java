package authrequest;

import com.google.firebase.auth.FirebaseAuth;

// Stand-in for Firebase Auth's zzn callback of a user request.
public final class AuthCallback {
    public final FirebaseAuth auth;
    public final int kind;

    public AuthCallback(FirebaseAuth auth, int kind) {
        this.auth = auth;
        this.kind = kind;
    }
}
