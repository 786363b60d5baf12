/*
 * Formats with Locale.US so numbers print the same whatever the device locale is, then logs the
 * result at debug level.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

/** Debug log with format arguments, under one tag. */
public final class FinskyLog {
    public final String tag;

    public FinskyLog(String tag) {
        this.tag = tag;
    }

    public void logDebug(String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }
}
