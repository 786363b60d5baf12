package com.quavovex.bisoftsuite.net;

// The BLE scanner-compat's scan-callback wrapper (library code merged into the app): its scan request.
public final class RequestWrapper {
    public final RequestContext requestContext;

    public RequestWrapper(RequestContext requestContext) {
        this.requestContext = requestContext;
    }
}
