/*
 * A thin JsonObjectRequest subclass that passes the method, address, body and both listeners
 * unchanged to Volley and adds no behavior of its own.
 */
package network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** A Volley request with a JSON body whose answer is a JSON object. */
public class BaseJsonRequest extends JsonObjectRequest {

    public BaseJsonRequest(int method, String url, JSONObject body, Response.Listener listener,
                           Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
