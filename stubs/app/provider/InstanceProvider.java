package app.provider;

// Stand-in for javax.inject's Provider: gives an instance.
public interface InstanceProvider {
    Object provide();
}
