package loading;

// Stand-in for Glide's ModelLoaderFactory: builds a loader from the registry of loaders.
public interface Observer {
    Subscription buildLoader(ResourceFactory factory);
}
