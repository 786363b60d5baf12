package detector;

// Stand-in for ML Kit's logged detector options (the options and the kind of event they go with).
public final class DetectorConfig {
    public final Object options;
    public final int kind;

    public DetectorConfig(Object options, int kind) {
        this.options = options;
        this.kind = kind;
    }
}
