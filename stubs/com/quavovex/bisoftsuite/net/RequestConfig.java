package com.quavovex.bisoftsuite.net;

// The BLE scanner-compat's scan settings: whether a retry is pending and the scan state.
public final class RequestConfig {
    public boolean retryPending;
    public int state;
}
