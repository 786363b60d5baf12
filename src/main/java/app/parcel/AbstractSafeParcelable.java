/*
 * Fixes describeContents at 0 for every subclass; final keeps subclasses from changing it.
 */
package app.parcel;

public abstract class AbstractSafeParcelable implements SafeParcelable  {
    @Override
    public final int describeContents() {
        return 0;
    }
}
