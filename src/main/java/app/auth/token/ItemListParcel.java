/*
 * Holds a list of items that can be written to an Android Parcel. The constructor swaps a null
 * list for an empty one, so items is never null when written.
 */
package app.auth.token;

import static com.google.android.gms.internal.mlkit_vision_common.p_2.l;
import static com.google.android.gms.internal.mlkit_vision_common.p_2.m;
import static com.google.android.gms.internal.mlkit_vision_common.p_2.n;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ItemListParcel extends parcel.SafeParcelableBase {

    /**
     * ParcelCreatorSwitch with id 1 reads field 1 as a list of EntryParcel into a new
     * ItemListParcel, and newArray gives ItemListParcel arrays.
     */
    public static final Parcelable.Creator<ItemListParcel> CREATOR = new ParcelCreatorSwitch(1);

    public final List items;

    public ItemListParcel(ArrayList list) {
        this.items = list == null ? new ArrayList() : list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i = m(parcel, 20293);
        l(parcel, 1, items);
        n(parcel, i);
    }
}
