package app.components;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Firebase's LazySet: values of the providers added (ComponentRunnable kind 8), resolved on first use.
public final class LazyProviderSet {
    public Set pendingProviders = new HashSet();
    public Set values;
}
