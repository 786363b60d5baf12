package app.analytics;

import android.util.Log;

// Firebase Analytics' logger under a shrunk name: b1 the verbose channel, F the error channel (both write to the Android log).
public class K_2 {
    public final Channel b1 = new Channel(Log.VERBOSE);
    public final Channel F = new Channel(Log.ERROR);

    public static final class Channel {
        public final int level;

        public Channel(int level) {
            this.level = level;
        }

        public void b(String message) {
            Log.println(level, "FA", message);
        }

        public void d(String message, Object first, Object second) {
            Log.println(level, "FA", message + ", " + first + ", " + second);
        }
    }
}
