package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for Google sign-in's options (no Google sign-in here), holding what the splash screen
 * reads and builds: y scopes, B account, D/E server auth code flags, F server client id, G hosted
 * domain, X extensions, Y log session id. Z is the default sign-in; Z0, a1, b1, c1 are the scopes
 * the splash screen adds or checks.
 */
public class GoogleSignInOptions {

    public static final Scope Z0 = new Scope("profile");
    public static final Scope a1 = new Scope("email");
    public static final Scope b1 = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope c1 = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions Z = new GoogleSignInOptions(3, new ArrayList<>(List.of(new Scope("openid"), Z0)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int version;
    public final ArrayList<Scope> y;
    public final Account B;
    public final boolean idTokenRequested;
    public final boolean D;
    public final boolean E;
    public final String F;
    public final String G;
    public final ArrayList<Object> X;
    public final String Y;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap<?, ?> extensions, String logSessionId) {
        this.version = version;
        this.y = scopes;
        this.B = account;
        this.idTokenRequested = idTokenRequested;
        this.D = serverAuthCodeRequested;
        this.E = forceCodeForRefreshToken;
        this.F = serverClientId;
        this.G = hostedDomain;
        // Only the map's values are kept here, while Google's options keep the map itself.
        this.X = new ArrayList<>(extensions.values());
        this.Y = logSessionId;
    }

    // the extensions as a map; none here
    public static HashMap<Integer, Object> X(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            // Keys each extension by its place in the list, where Google's options key it by the
            // extension's type.
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }
}
