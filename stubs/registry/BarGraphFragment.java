package registry;

import inject.Provider;

// Stand-in for ML Kit's component entry registered into a set (it holds a provider).
public class BarGraphFragment {
    public final Provider provider;

    public BarGraphFragment(Provider provider) {
        this.provider = provider;
    }
}
