/*
 * Sends a JSON body as a POST to the portal server's tutorials endpoint, with the caller's auth
 * token attached as a header. The constructor builds the URL from a string resource read through
 * the helper's target, and getHeaders supplies the content type and the token.
 */
package app.listeners;

import android.content.Context;

import com.quavovex.bisoftsuite.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.connection.MultiComponentHelper;
import network.BaseJsonRequest;
import library.version.CallbackAdapter;

public final class AuthJsonRequest extends BaseJsonRequest {

    private final String authToken;




    /**
     * The helper's target must be a Context, or the cast throws before the request is built.
     */
    public AuthJsonRequest(JSONObject body, MultiComponentHelper multiComponentHelper, CallbackAdapter callbackAdapter, String authToken) {

        // 1 = POST
        super(
                1,
                // The portal server's address is a setting (portal_server_url); the listener's
                // target is the sending activity.
                ((Context) multiComponentHelper.target).getString(R.string.portal_server_url) + "/webbisoft/post_android_tutorials/",
                body,
                multiComponentHelper,
                callbackAdapter);

        this.authToken = authToken;
    }





    @Override
    public final Map getHeaders() {

        Map params = new HashMap();
        params.put("content-type", "application/json");
        params.put("auth-token", authToken);

        return params;
    }

    
}
