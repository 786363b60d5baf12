package com.quavovex.bisoftsuite.net;

import java.util.ArrayList;
import java.util.List;

import app.scanner.ScanResultHolder;

// The BLE scanner-compat's scan request: its settings (config), callback, filters (source) and handler (extras), and the
// batches of results delivered to it.
public final class RequestContext {

    public interface Callback {
        void onResponse(int code);

        void onResult(int callbackType, ScanResultHolder result);
    }

    public final RequestConfig config;
    public final Callback callback;
    public final Object source;
    public final Object extras;
    public final List<List> delivered = new ArrayList<>();

    public RequestContext(Object source, RequestConfig config, Callback callback, Object extras) {
        this.source = source;
        this.config = config;
        this.callback = callback;
        this.extras = extras;
    }

    public void deliverResults(List results) {
        delivered.add(results);
    }
}
