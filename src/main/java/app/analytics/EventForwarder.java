/*
 * Passes each event to a remote listener and does not let a RemoteException from that call escape;
 * instead it reports the exception through the service's host logger.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import analytics.AnalyticsHost;

import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final M_2 listener;

    public EventForwarder(AppMeasurementDynamiteService service, M_2 listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long eventTimestamp, Bundle params, String eventName, String origin) {
        try {
            this.listener.o(eventTimestamp, params, eventName, origin);
        } catch (RemoteException e) {
            // If the service has no host, the failure is dropped without a report. The logger is
            // initialized before its error log is used.
            AnalyticsHost appContext = this.service.x;
            if (appContext != null) {
                AnalyticsHost.ensureInitialized(appContext.logger);
                appContext.logger.errorLog.report(e, "Event listener threw exception");
            }
        }
    }
}
