package logging;

import android.util.Log;

import java.util.Locale;

// Stand-in for Firebase's internal Logger: a tag and prefixes put before each formatted message, written to the Android log.
public final class LogWrapper {

    public final String tag;
    public final String prefix;

    public LogWrapper(String tag, String[] prefixes) {
        this.tag = tag;
        StringBuilder builder = new StringBuilder();
        if (prefixes != null && prefixes.length > 0) {
            builder.append('[');
            for (String p : prefixes) {
                if (builder.length() > 1) {
                    builder.append(',');
                }
                builder.append(p);
            }
            builder.append("] ");
        }
        this.prefix = builder.toString();
    }

    public void log(String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public void logError(Throwable t, String message, Object... args) {
        Log.e(tag, format(message, args), t);
    }

    private String format(String message, Object... args) {
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }
}
