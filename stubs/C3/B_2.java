package C3;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsResult;

import apiclient.LocationClient;
import locationsettings.SettingsCheckCall;

// The location client under its shrunk name: e connects, g enqueues a settings check.
public class B_2 extends LocationClient {

    public B_2(Context context) {
        super(context);
    }

    public final void e() {
        connect();
    }

    public final PendingResult<LocationSettingsResult> g(SettingsCheckCall call) {
        return enqueue(call);
    }
}
