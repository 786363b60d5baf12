package com.google.android.gms.internal.mlkit_vision_common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * SafeParcelReader under its shrunk name: reads the fields of a safe parcel. Each field starts with a
 * header int (field id in the low 16 bits, size in the high 16 bits, or 0xffff and the size in the
 * next int).
 */
public final class o_2 {

    // createParcelable
    public static <T> T e(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = r(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return value;
    }

    // createString
    public static String f(Parcel parcel, int header) {
        int size = r(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(pos + size);
        return value;
    }

    // createStringList
    public static ArrayList<String> h(Parcel parcel, int header) {
        int size = r(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(pos + size);
        return value;
    }

    // createTypedList
    public static <T> ArrayList<T> j(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = r(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(pos + size);
        return value;
    }

    // ensureAtEnd
    public static void k(Parcel parcel, int end) {
        // Every failed check in this class throws IllegalArgumentException, where the library's
        // SafeParcelReader throws its own ParseException.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    // readBoolean
    public static boolean l(Parcel parcel, int header) {
        u(parcel, r(parcel, header), 4);
        return parcel.readInt() != 0;
    }

    // readLong
    public static long p(Parcel parcel, int header) {
        u(parcel, r(parcel, header), 8);
        return parcel.readLong();
    }

    // readSize
    public static int r(Parcel parcel, int header) {
        if ((header & 0xffff0000) != 0xffff0000) {
            return (header >> 16) & 0xffff;
        }
        return parcel.readInt();
    }

    // skipUnknownField
    public static void s(Parcel parcel, int header) {
        int size = r(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    // validateObjectHeader: returns the end position of the object
    public static int t(Parcel parcel) {
        int header = parcel.readInt();
        int size = r(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    // checks that a field has the expected size
    public static void u(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }
}
