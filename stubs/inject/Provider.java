package inject;

// Stand-in for Firebase components' Provider: gives the component (made on first use).
public interface Provider {
    Object get();
}
