package locationservices;

// Stand-in for Play services' LocationServices: api names the location API for a client builder.
public final class LocationApis {

    /**
     * A plain string here; Play services' LocationServices.API is an Api object.
     */
    public static final Object api = "LocationServices.API";
}
