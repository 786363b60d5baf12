package locationservices;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

// Stand-in for Play services' LocationSettingsRequest: the requests whose settings are checked.
public class SettingsRequest {

    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public SettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
