/*
 * Scales dp by the display density; for example, 10 dp at density 2.0 gives 20.0 pixels, without
 * rounding.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

// Converts dp to pixels for the given context's screen.
public final class V2_2 {

    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
