package handlers;

// Stand-in for a holder of the object a callback hands its work to (FirebaseUI's operation observer, the googly-eyes overlay).
public class AppContext {
    public final Object delegate;

    public AppContext(Object delegate) {
        this.delegate = delegate;
    }
}
