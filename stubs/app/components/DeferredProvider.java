package app.components;

import app.inject.ProviderHandler;
import app.inject.ValueProvider;

// Stand-in for Firebase's OptionalProvider: a provider set later (ComponentRunnable kind 7), with the handler waiting for it.
public final class DeferredProvider implements ValueProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler handler;
    public volatile ValueProvider delegate = EMPTY;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
