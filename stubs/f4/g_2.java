package f4;

import app.analytics.a0_2;

// Firebase Analytics' upload config under a shrunk name: C its source.
public class g_2 {
    public a0_2 C;
}
