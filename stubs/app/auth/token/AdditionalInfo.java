package app.auth.token;

import android.os.Parcelable;

import parcel.SafeParcelableBase;

// Stand-in for Firebase auth's additional user info parcel: provider, raw user info and whether the user is new.
public final class AdditionalInfo extends SafeParcelableBase {

    public static final Parcelable.Creator<AdditionalInfo> CREATOR = new ParcelCreatorSwitch(2);

    public final String providerId;
    public final String rawUserInfo;
    public final boolean isNewUser;

    public AdditionalInfo(String providerId, String rawUserInfo, boolean isNewUser) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.isNewUser = isNewUser;
    }
}
