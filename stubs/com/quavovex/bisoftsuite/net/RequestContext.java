package com.quavovex.bisoftsuite.net;

// The BLE scanner-compat's scan request: its settings (config), callback, filters (source) and handler (extras).
public final class RequestContext {

    public interface Callback {
        void onResponse(int code);
    }

    public final RequestConfig config;
    public final Callback callback;
    public final Object source;
    public final Object extras;

    public RequestContext(Object source, RequestConfig config, Callback callback, Object extras) {
        this.source = source;
        this.config = config;
        this.callback = callback;
        this.extras = extras;
    }
}
