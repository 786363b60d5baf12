package inject;

// Stand-in for Dagger's Provider as Firebase's transport wiring uses it: get gives the value.
public interface ConfigSupplier {
    Object get();
}
