package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_common.o_2;

import parcel.SafeParcelableBase;

// Stand-in for Firebase auth's credential parcel (no auth server: it carries no credential).
public final class DetailParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<DetailParcel> CREATOR = new Parcelable.Creator<DetailParcel>() {
        @Override
        public DetailParcel createFromParcel(Parcel parcel) {
            parcel.setDataPosition(o_2.t(parcel));
            // Always empty; the real creator fills it from the parcel's fields.
            return new DetailParcel();
        }

        @Override
        public DetailParcel[] newArray(int size) {
            return new DetailParcel[size];
        }
    };
}
