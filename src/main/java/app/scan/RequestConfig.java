/*
 * An immutable config. Only mode and timeout reach the platform ScanSettings; retry and cache are
 * stored but toSettings ignores them.
 */
package app.scan;

import android.bluetooth.le.ScanSettings;

/**
 * Scan settings: the platform scan mode (2 is low latency) and the report delay in ms (0 reports
 * each result at once).
 */
public final class RequestConfig {

    public final int mode;
    public final long timeout;
    public final boolean retry;
    public final boolean cache;

    public RequestConfig(int mode, long timeout, boolean retry, boolean cache) {
        this.mode = mode;
        this.timeout = timeout;
        this.retry = retry;
        this.cache = cache;
    }

    public ScanSettings toSettings() {
        // Every call builds a new ScanSettings object from the same two fields.
        return new ScanSettings.Builder().setScanMode(mode).setReportDelay(timeout).build();
    }
}
