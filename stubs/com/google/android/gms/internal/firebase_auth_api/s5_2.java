package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

// Firebase auth's token info under its shrunk name (a parcelable): x is the access token; Y gives it.
public final class s5_2 implements Parcelable {
    public String x;

    public s5_2(String token) {
        this.x = token;
    }

    public String Y() {
        return x;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(x);
    }

    public static final Parcelable.Creator<s5_2> CREATOR = new Parcelable.Creator<s5_2>() {
        @Override
        public s5_2 createFromParcel(Parcel source) {
            return new s5_2(source.readString());
        }

        @Override
        public s5_2[] newArray(int size) {
            return new s5_2[size];
        }
    };
}
