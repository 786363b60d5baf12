package app.gms.remote;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for a Play services request sent to the remote service (its name, written to a parcel).
public class RemoteRequest implements Parcelable {
    public final String name;

    public RemoteRequest(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
