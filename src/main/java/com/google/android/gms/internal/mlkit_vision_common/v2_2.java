/*
 * Looks up the signed-in user from two stores: the account held by SignInStore, and the profile
 * JSON kept under "current_user2" in the default preferences.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.SignInStore;

/**
 * The signed-in user: a gives the account kept by the last sign-in (null when none), b the email
 * of the user whose profile the splash screen stored ("current_user2"), null when none is stored.
 */
public final class v2_2 {

    public static GoogleSignInAccount a(Context context) {
        SignInStore store = SignInStore.getInstance(context);
        // Reads the account while holding the store's monitor, so it is ordered with any other
        // code that synchronizes on the same store.
        synchronized (store) {
            return (GoogleSignInAccount) store.account;
        }
    }

    public static String b(Context context) {
        String profile = PreferenceManager.getDefaultSharedPreferences(context).getString("current_user2", null);
        if (profile == null) {
            return null;
        }
        try {
            // A profile that is not valid JSON, or has no email, gives null instead of an
            // exception.
            return new JSONObject(profile).optString("email", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
