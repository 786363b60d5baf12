package app.inject;

// Stand-in for Firebase's Deferred.DeferredHandler: told once the provider is there.
public interface ProviderHandler {
    void handle(ValueProvider provider);
}
