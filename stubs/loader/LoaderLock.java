package loader;

// Stand-in for Crashlytics' current-time provider handed to the settings parser.
public class LoaderLock {
}
