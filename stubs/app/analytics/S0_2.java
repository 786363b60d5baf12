package app.analytics;

import com.google.android.gms.internal.mlkit_vision_common.f4_2;

// Firebase Analytics' "went to background" task under a shrunk name: B holds the lifecycle tracker (as y_3), x and y the times.
public class S0_2 {
    public f4_2 B;
    public long x;
    public long y;
}
