package app.inject;

// Stand-in for Firebase's inject.Provider: gives a component's value.
public interface ValueProvider {
    Object get();
}
