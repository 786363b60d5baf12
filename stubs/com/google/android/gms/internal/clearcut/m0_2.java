package com.google.android.gms.internal.clearcut;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Stand-in for the Google sign-in client (GoogleSignInClient under its shrunk name; no Google sign-in
 * here): f gives the sign-in intent. No sign-in screen answers it here; a result intent that carries
 * the EXTRA_ account fields (as a test can hand back) signs that account in through X2_2.a(data).
 */
public class m0_2 {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_FAMILY_NAME = "familyName";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    public final Activity activity;
    public final GoogleSignInOptions options;

    public m0_2(Activity activity, Object api, GoogleSignInOptions options, Object connectionCallbacks) {
        this.activity = activity;
        this.options = options;
    }

    public final Intent f() {
        // Unlike Google's client, the options are not put into the intent.
        return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName());
    }
}
