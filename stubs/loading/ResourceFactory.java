package loading;

// Stand-in for Glide's MultiModelLoaderFactory: gives the loader registered for a model and a data class.
public interface ResourceFactory {
    Subscription build(Class<?> modelClass, Class<?> dataClass);
}
