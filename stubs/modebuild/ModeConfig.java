package modebuild;

// Stand-in for the parts a ModeResult is built from (a dependency-injection factory's providers).
public final class ModeConfig {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object options;
    public Object settings;
    public Object handler;
}
