/*
 * Keeps one provider's profile of a user in final fields that the constructor sets once.
 */
package app.auth.token;

import android.os.Parcelable;

import parcel.SafeParcelableBase;

// Stand-in for Firebase auth's user info parcel (one provider's profile of the user).
public final class ProfileParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<ProfileParcel> CREATOR = new ParcelCreatorSwitch(4);

    public final String uid;
    public final String providerId;
    public final String email;
    public final String photoUrl;
    public final String displayName;
    public final String phoneNumber;
    public final boolean emailVerified;
    public final String rawUserInfo;

    public ProfileParcel(String uid, String providerId, String email, String photoUrl, String displayName,
            String phoneNumber, boolean emailVerified, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
        this.rawUserInfo = rawUserInfo;
    }
}
