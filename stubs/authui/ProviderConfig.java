package authui;

// Stand-in for FirebaseUI's AuthUI.IdpConfig: one configured provider.
public final class ProviderConfig {
    public final String providerId;

    public ProviderConfig(String providerId) {
        this.providerId = providerId;
    }
}
