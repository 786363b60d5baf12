package app.analytics;

// Stand-in for Firebase's AnalyticsConnectorImpl: sdk holds the measurement instance (as y) events are logged to.
public class AnalyticsBridgeImpl {
    public final Sdk sdk = new Sdk();

    public static final class Sdk {
        public Object y;
    }
}
