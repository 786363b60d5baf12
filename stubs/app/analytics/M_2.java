package app.analytics;

import android.os.Bundle;

// Firebase Analytics' event interceptor under a shrunk name: m takes an event's parameters and its origin.
public interface M_2 {
    void m(Bundle params, String origin);
}
