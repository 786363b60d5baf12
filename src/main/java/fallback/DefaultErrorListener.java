/*
 * A Volley error listener that writes the failure and its stack trace to the error log under the
 * tag Volley.
 */
package fallback;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request; nothing else follows.
 */
public final class DefaultErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", "Request failed", error);
    }
}
