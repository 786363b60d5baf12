package loading;

// Stand-in for Glide's default model loader made by a factory.
public final class DefaultSubscription implements Subscription {
    public final Object factory;

    public DefaultSubscription(Object factory) {
        this.factory = factory;
    }
}
