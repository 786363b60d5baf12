package naming;

// Stand-in for Crashlytics' report file naming: "event" and a 10-digit counter lead each event file name.
public final class NameConstants {
    public static final int prefixLength = "event".length() + 10;
}
