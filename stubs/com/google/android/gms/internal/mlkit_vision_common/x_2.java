package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;
import android.widget.TextView;

// FirebaseUI's PrivacyDisclosureUtils under a shrunk name (stand-in): no terms or privacy links are set up here, so the footer keeps its text.
public final class x_2 {

    public static void a(Context context, Object flowParams, TextView footer) {
    }
}
