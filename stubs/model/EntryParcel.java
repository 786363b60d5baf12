package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_common.o_2;

import parcel.SafeParcelableBase;

// Stand-in for Firebase auth's multi-factor entry parcel (no auth server: it carries no factor).
public final class EntryParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<EntryParcel> CREATOR = new Parcelable.Creator<EntryParcel>() {
        @Override
        public EntryParcel createFromParcel(Parcel parcel) {
            parcel.setDataPosition(o_2.t(parcel));
            return new EntryParcel();
        }

        @Override
        public EntryParcel[] newArray(int size) {
            return new EntryParcel[size];
        }
    };
}
