package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest, with the fields the screens set: x priority (100 high
 * accuracy), B fastest interval, C whether that was set, X whether the interval was set.
 */
public class LocationRequest {

    public int x = 102;
    public long interval = 3600000L;
    public long B = 600000L;
    public boolean C;
    public boolean X;

    // the interval is taken as given; nothing more to do in this stand-in
    public final void W() {
    }

    // checks an interval
    public static void X(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
