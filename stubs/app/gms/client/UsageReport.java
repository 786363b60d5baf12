package app.gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Play services' TelemetryData: an API and its method-call records, written to a parcel.
public class UsageReport implements Parcelable {
    public final int api;
    public final List<String> calls = new ArrayList<>();

    public UsageReport(int api) {
        this.api = api;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(api);
        dest.writeStringList(calls);
    }
}
