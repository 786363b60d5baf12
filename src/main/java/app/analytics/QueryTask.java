/*
 * Wraps one store lookup as a Callable so it can be run later. call() runs the owner's core state
 * check, makes sure the store is initialized, then queries it by appId, origin and eventName. mode
 * picks the query: 0 and 1 read properties, and 2 or any other value reads entries.
 */
package app.analytics;

import analytics.AnalyticsHost;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final int mode;
    public final AppComponent owner;
    public final String appId;
    public final String eventName;
    public final String origin;

    /**
     * The parameter order is origin and then eventName, unlike the field order, so callers must
     * pass the arguments in this order.
     */
    public QueryTask(AppComponent owner, String appId, String origin, String eventName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.eventName = eventName;
    }

    @Override
    public final Object call() {
        // Modes 0 and 1 run the same steps, as do mode 2 and the default, so the mode changes only
        // which query runs.
        switch (this.mode) {
            case 0:
                AppComponent appComponent = this.owner;
                // The state check runs before the store is read, in every mode.
                appComponent.core.checkState();
                ConfigStore config = appComponent.core.store;
                AnalyticsHost.ensureInitialized(config);
                return config.queryProperties(this.appId, this.origin, this.eventName);
            case 1:
                appComponent = this.owner;
                appComponent.core.checkState();
                config = appComponent.core.store;
                AnalyticsHost.ensureInitialized(config);
                return config.queryProperties(this.appId, this.origin, this.eventName);
            case 2:
                appComponent = this.owner;
                appComponent.core.checkState();
                config = appComponent.core.store;
                AnalyticsHost.ensureInitialized(config);
                return config.queryEntries(this.appId, this.origin, this.eventName);
            default:
                appComponent = this.owner;
                appComponent.core.checkState();
                config = appComponent.core.store;
                AnalyticsHost.ensureInitialized(config);
                return config.queryEntries(this.appId, this.origin, this.eventName);
        }
    }
}
