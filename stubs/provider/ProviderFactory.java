package provider;

// Stand-in for Dagger's Factory / javax.inject.Provider: gives the instance it provides.
public interface ProviderFactory {
    Object provide();
}
