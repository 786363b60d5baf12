/*
 * A GET string request (method 0 in Volley) to the portal tutorial endpoint that sends the
 * activity's token in an auth-token header.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BasicTutorialActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the portal's tutorial list with the signed-in token; the answer is the JSON array text.
 */
public final class TokenRequest extends StringRequest {
    public final String authToken;

    public TokenRequest(BasicTutorialActivity activity, Response.Listener listener, Response.ErrorListener errorListener) {
        // The portal server's address is a setting (portal_server_url).
        super(0, activity.getString(R.string.portal_server_url) + "/webbisoft/get_android_tutorials/", listener, errorListener);
        // The token is read once at construction, so a later change on the activity does not
        // affect this request.
        this.authToken = activity.token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on every call holds only this header; a null token is put in as null.
        Map<String, String> params = new HashMap<>();
        params.put("auth-token", authToken);
        return params;
    }
}
