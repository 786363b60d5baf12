package app.inject;

// Stand-in for a Dagger module that provides the context of its source.
public final class ContextModule {
    public final ContextComponent source;

    public ContextModule(ContextComponent source) {
        this.source = source;
    }
}
