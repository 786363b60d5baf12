package tokens;

import com.google.firebase.auth.FirebaseAuth;

// Stand-in for Firebase auth's token-change callback of a refresh request: the auth instance whose user it updates.
public final class TokenListener {
    public final FirebaseAuth auth;
    public final int kind;

    public TokenListener(FirebaseAuth auth, int kind) {
        this.auth = auth;
        this.kind = kind;
    }
}
