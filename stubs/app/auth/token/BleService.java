package app.auth.token;

import android.os.Parcelable;

import parcel.SafeParcelableBase;

// Stand-in for Firebase auth's user metadata parcel: when the user was made and last signed in.
public final class BleService extends SafeParcelableBase {

    public static final Parcelable.Creator<BleService> CREATOR = new ParcelCreatorSwitch(0);

    public final long creationTime;
    public final long lastSignInTime;

    public BleService(long creationTime, long lastSignInTime) {
        this.creationTime = creationTime;
        this.lastSignInTime = lastSignInTime;
    }
}
