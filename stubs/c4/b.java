package c4;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import locationservices.SettingsRequest;

// LocationSettingsRequest under its shrunk name.
public class b extends SettingsRequest {

    public b(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        super(requests, alwaysShow, needBle, unused);
    }
}
