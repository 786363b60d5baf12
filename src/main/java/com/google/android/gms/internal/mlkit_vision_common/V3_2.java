/*
 * Reads an integer setting that is stored as text in the default preferences.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;
import android.preference.PreferenceManager;

// The face detector's settings: a reads a mode chosen in the preferences (stored as text), or the default.
public final class V3_2 {

    public static int a(int prefKeyResId, int defaultValue, Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(prefKeyResId), String.valueOf(defaultValue));
        // The default is turned into text too, so a missing entry parses back to defaultValue.
        // Stored text that is not a whole number makes parseInt throw NumberFormatException.
        return Integer.parseInt(value);
    }
}
