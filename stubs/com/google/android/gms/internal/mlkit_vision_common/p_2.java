package com.google.android.gms.internal.mlkit_vision_common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * SafeParcelWriter under its shrunk name: writes fields in the format o_2 reads (a header int with
 * the field id and 0xffff, then the size, then the value).
 */
public final class p_2 {

    // writeTypedList; a null list is left out
    public static <T extends Parcelable> void l(Parcel parcel, int id, List<T> list) {
        if (list == null) {
            return;
        }
        int start = m(parcel, id);
        parcel.writeTypedList(list);
        n(parcel, start);
    }

    // beginObjectHeader / beginVariableData: returns the position after the size placeholder
    public static int m(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // finishObjectHeader / finishVariableData: writes the size of what follows the header
    public static void n(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
