package app.encode;

// Stand-in for Glide's decode/encode options (none are read here).
public final class Options {
}
