/*
 * Bundles three unrelated helpers. One is a shared executor that is the main-thread task executor.
 * Another is a click listener that dismisses its target Dialog when built with kind 1. The third
 * is parseClaims, which turns the middle part of a dotted token into a map of its JSON fields.
 */
package tasks;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The executor the update and sign-in listeners run on, the claims reader of signed tokens, and
 * (kind 1) the close button of a dialog.
 */
public final class AppModeState implements View.OnClickListener {
    public static final Executor executor = TaskExecutors.MAIN_THREAD;

    public final int kind;
    public final Object target;

    public AppModeState(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // For any other kind the click does nothing.
        if (this.kind == 1) {
            ((Dialog) this.target).dismiss();
        }
    }

    /**
     * The claims of a signed token (header.payload.signature): the payload's JSON object as a map.
     * Throws IllegalArgumentException when the token has no payload or it is not JSON.
     */
    public static Map parseClaims(String token) {
        // split takes a regular expression, so the dot is escaped. For example, a token a.b.c
        // gives three parts, and parts[1] is the payload b.
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new IllegalArgumentException("Invalid token: no payload");
        }
        try {
            // The payload is decoded as URL-safe Base64 without padding or line breaks, then read
            // as UTF-8 text.
            String json = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            JSONObject object = new JSONObject(json);
            Map map = new HashMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their org.json types, so a nested object stays a JSONObject and a
                // JSON null becomes JSONObject.NULL. The HashMap keeps no key order.
                map.put(key, object.get(key));
            }
            return map;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid token payload", e);
        }
    }
}
