package c4;

import locationservices.LocationApis;

// LocationServices under its shrunk name: a the location API, b the settings API.
public final class a_2 {

    public static final Object a = LocationApis.api;
    /**
     * A string here, where LocationServices.SettingsApi is a SettingsApi object.
     */
    public static final Object b = "LocationServices.SettingsApi";
}
