package app.encoding;

// Stand-in for Glide's encoder options (none are read here).
public final class Options {
}
