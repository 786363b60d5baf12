package A2;

// FirebaseUI's IdpConfig under its shrunk name: x the sign-in provider's id.
public final class c {
    public final String x;

    public c(String providerId) {
        this.x = providerId;
    }
}
