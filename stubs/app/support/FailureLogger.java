package app.support;

import android.util.Log;

import tasks.FailureListener;

// Stand-in for FirebaseUI's TaskFailureLogger: logs a failed task.
public final class FailureLogger implements FailureListener {
    public final int priority;
    public final String tag;
    public final String message;

    public FailureLogger(int priority, String tag, String message) {
        this.priority = priority;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onFailure(Exception e) {
        // Logs only the exception's text, not its stack trace as Log's throwable overloads would.
        Log.println(priority, tag, message + ": " + e);
    }
}
