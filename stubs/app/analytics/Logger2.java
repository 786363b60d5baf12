package app.analytics;

import android.util.Log;

// Stand-in for Firebase Analytics' logger: an error and a verbose channel.
public class Logger2 {
    public static class Channel {
        public final int level;

        public Channel(int level) {
            this.level = level;
        }

        public void log(String message, Object first, Object second) {
            Log.println(level, "FA", message + ": " + first + ", " + second);
        }

        public void report(Object value, String message) {
            Log.println(level, "FA", message + ": " + value);
        }
    }

    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel verboseLog = new Channel(Log.VERBOSE);
}
