package app.auth.token;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.s5_2;

import java.util.List;

import model.DetailParcel;
import parcel.SafeParcelableBase;
import tasks.LocationTask;

// Stand-in for Firebase auth's signed-in user (no auth server), as read from a parcel: token, profiles, app, metadata and
// factors; linking fails.
public final class FlowOutputComponent extends SafeParcelableBase {

    public static final Parcelable.Creator<FlowOutputComponent> CREATOR = new ParcelCreatorSwitch(5);

    public final s5_2 tokenInfo;
    public final ProfileParcel profile;
    public final String appName;
    public final String providerId;
    public final List profiles;
    public final List providers;
    public final String version;
    public final Boolean anonymous;
    public final BleService metadata;
    public final boolean pendingLink;
    public final DetailParcel credential;
    public final ItemListParcel factors;

    public FlowOutputComponent(s5_2 tokenInfo, ProfileParcel profile, String appName, String providerId, List profiles,
            List providers, String version, Boolean anonymous, BleService metadata, boolean pendingLink,
            DetailParcel credential, ItemListParcel factors) {
        this.tokenInfo = tokenInfo;
        this.profile = profile;
        this.appName = appName;
        this.providerId = providerId;
        this.profiles = profiles;
        this.providers = providers;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.pendingLink = pendingLink;
        this.credential = credential;
        this.factors = factors;
    }

    public boolean isAnonymous() {
        return anonymous != null && anonymous;
    }

    public Uri getPhotoUri() {
        return profile == null || profile.photoUrl == null ? null : Uri.parse(profile.photoUrl);
    }

    /**
     * Sends nothing and always fails, unlike FirebaseUser.linkWithCredential, which asks the auth
     * server to link the credential to this user.
     */
    public LocationTask linkWithCredential(Object credential) {
        return LocationTask.forException(new IllegalStateException("Firebase auth is not available"));
    }
}
