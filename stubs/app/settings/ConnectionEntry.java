package app.settings;

// Stand-in for Crashlytics' settings provider handed to the crash handler.
public class ConnectionEntry {
}
