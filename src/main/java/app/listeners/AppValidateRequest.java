/*
 * A Volley JSON request built on BaseJsonRequest. The method, url, params and both listeners go to
 * the superclass unchanged, and kind is only stored.
 */
package app.listeners;

import com.android.volley.Response;

import org.json.JSONObject;

import network.BaseJsonRequest;

/** The portal's app_validate request (the app's name and version as JSON). */
public final class AppValidateRequest extends BaseJsonRequest {
    public final int kind;

    public AppValidateRequest(int method, String url, JSONObject params, Response.Listener listener,
                              Response.ErrorListener errorListener, int kind) {
        super(method, url, params, listener, errorListener);
        this.kind = kind;
    }
}
