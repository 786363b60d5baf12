package com.quavovex.bisoftsuite.net;

import java.util.HashMap;

import app.scanner.ScanResultConverter;

// The BLE scanner-compat's scanner (stand-in: the robot is a device; scans are kept, nothing is scanned; it converts results).
public final class RequestExecutor extends ScanResultConverter {
    private static final RequestExecutor instance = new RequestExecutor();

    public final HashMap<RequestContext.Callback, RequestContext> scans = new HashMap<>();

    public static RequestExecutor getInstance() {
        return instance;
    }

    public void cancel(RequestContext.Callback callback) {
        scans.remove(callback);
    }

    public void execute(Object source, RequestConfig config, RequestContext.Callback callback, Object extras) {
        scans.put(callback, new RequestContext(source, config, callback, extras));
    }
}
