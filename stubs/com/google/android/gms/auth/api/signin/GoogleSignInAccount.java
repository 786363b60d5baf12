package com.google.android.gms.auth.api.signin;

import android.net.Uri;

// Stand-in for Google sign-in's account (no Google sign-in here): y id, C email, D display name, Z0 family name, E photo.
public class GoogleSignInAccount {

    public final String y;
    public final String C;
    public final String D;
    public final String Z0;
    public final Uri E;

    public GoogleSignInAccount(String id, String email, String displayName, String familyName, Uri photoUrl) {
        this.y = id;
        this.C = email;
        this.D = displayName;
        this.Z0 = familyName;
        this.E = photoUrl;
    }
}
