package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_common.p_2;

// Stand-in for Play services' AbstractSafeParcelable: a parcelable written as a safe-parcel object (an empty one unless overridden).
public abstract class SafeParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        p_2.n(parcel, p_2.m(parcel, 20293));
    }
}
