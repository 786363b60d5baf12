package registry;

// Stand-in for Firebase's ComponentContainer: gives the component registered for a class.
public interface ComponentContainer {
    <T> T getComponent(Class<T> type);
}
