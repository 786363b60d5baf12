/*
 * Forwards to FullScreen.apply with no extra behavior.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;

// FullScreen.apply (full-screen mode) under a readable name.
public final class ThemeApplier {

    public static void apply(Activity activity) {
        FullScreen.apply(activity);
    }
}
