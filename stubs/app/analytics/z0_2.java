package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Firebase Analytics' event logger under a shrunk name (stand-in: nothing is sent): I keeps each logged event.
public class z0_2 {
    public final List<Object[]> events = new ArrayList<>();

    public void I(String origin, String name, Bundle params, boolean userInitiated, boolean callOnEventListeners, long timestamp) {
        synchronized (events) {
            events.add(new Object[] {origin, name, params, timestamp});
        }
    }

    public void K(long timestamp, android.os.Bundle params, String origin, String name) {
        I(origin, name, params, true, true, timestamp);
    }
}
