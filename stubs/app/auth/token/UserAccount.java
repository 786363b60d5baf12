package app.auth.token;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.s5_2;

import tasks.LocationTask;

// Firebase auth's signed-in user (stand-in, no auth server): its app, profile and token; linking fails.
public final class UserAccount {
    public final String appName;
    public final UserProfile profile;
    public s5_2 tokenInfo;
    public boolean anonymous;

    public UserAccount(String appName, UserProfile profile, s5_2 tokenInfo) {
        this.appName = appName;
        this.profile = profile;
        this.tokenInfo = tokenInfo;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Uri getPhotoUri() {
        return profile.photoUrl == null ? null : Uri.parse(profile.photoUrl);
    }

    public LocationTask linkWithCredential(Object credential) {
        return LocationTask.forException(new IllegalStateException("Firebase auth is not available"));
    }
}
