package modebuild;

import values.ValueSource;

// Stand-in for the object a dependency-injection factory builds from its providers.
public final class ModeResult {
    public final ValueSource primary;
    public final ValueSource secondary;
    public final ValueSource tertiary;
    public final ValueSource quaternary;
    public final ModeOptions options;
    public final ModeSettings settings;
    public final Object handler;

    public ModeResult(ValueSource primary, ValueSource secondary, ValueSource tertiary, ValueSource quaternary, ModeOptions options, ModeSettings settings, Object handler) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.options = options;
        this.settings = settings;
        this.handler = handler;
    }
}
