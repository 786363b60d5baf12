package com.quavovex.bisoftsuite.net;

// The BLE scanner-compat's scan-callback wrapper (library code merged into the app): its scan request and when it last reported.
public final class RequestWrapper {
    public final RequestContext requestContext;
    public long lastReportTime;

    public RequestWrapper(RequestContext requestContext) {
        this.requestContext = requestContext;
    }
}
