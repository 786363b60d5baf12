package app.listeners;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.connection.MultiComponentHelper;
import network.BaseJsonRequest;
import library.version.CallbackAdapter;

public final class AuthJsonRequest extends BaseJsonRequest {

    private final String authToken;




    public AuthJsonRequest(JSONObject body, MultiComponentHelper multiComponentHelper, CallbackAdapter callbackAdapter, String authToken) {

        // 1 = POST
        super(
                1,
                "http://portal.example:33066/webbisoft/post_android_tutorials/",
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
