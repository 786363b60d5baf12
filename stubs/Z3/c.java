package Z3;

import apiclient.LocationClient;
import locationservices.SettingsRequest;
import locationsettings.SettingsCheckCall;

// The location settings check under its shrunk name.
public class c extends SettingsCheckCall {

    public c(LocationClient client, SettingsRequest request) {
        super(client, request);
    }
}
