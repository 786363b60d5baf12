package app.loader;

// Stand-in for the settings of a Glide model loader (its kind).
public final class LoaderConfig {
    public final int kind;

    public LoaderConfig(int kind) {
        this.kind = kind;
    }
}
