package com.quavovex.bisoftsuite.net;

// The BLE scanner-compat's scan settings: whether a retry is pending, the scan state and the batch report delay.
public final class RequestConfig {
    public boolean retryPending;
    public int state;
    public long reportDelayMillis;
}
