package suppliers;

// Stand-in for a Firebase component supplier: get gives the shared value, newSession a fresh one.
public interface Supplier {
    Object get();

    Object newSession();
}
