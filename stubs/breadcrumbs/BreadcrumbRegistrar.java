package breadcrumbs;

import data.observers.AnalyticsReceiver;

// Stand-in for Crashlytics' BreadcrumbSource: takes the receiver that analytics events are written to as breadcrumbs.
public interface BreadcrumbRegistrar {
    void registerReceiver(AnalyticsReceiver receiver);
}
