package common;

import inject.Provider;

// Stand-in for an ML Kit component that holds a provider of another.
public class ProviderWrapper {
    public final Provider provider;

    public ProviderWrapper(Provider provider) {
        this.provider = provider;
    }
}
