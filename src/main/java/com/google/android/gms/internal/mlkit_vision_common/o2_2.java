/*
 * Builds a signed JWT. The JSON header and claims are each UTF-8 encoded and Base64url-encoded
 * without padding, then joined with a dot. The HMAC-SHA256 of that text under key is appended as
 * the third dot-separated part.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AI module's JWT: a user's name, email and id (claims user_name, email, ref_id, iat) signed
 * with HMAC-SHA256. The signing key is a setting (key) shared with the AI server; without it no token
 * is made.
 */
public final class o2_2 {

    public static String key;

    public static String a(String name, String email, String id) throws JSONException, GeneralSecurityException {
        // Stops before any JSON is built, so key must be set before the first call.
        if (key == null) {
            throw new IllegalStateException("no JWT signing key set");
        }
        JSONObject header = new JSONObject();
        header.put("alg", "HS256");
        header.put("typ", "JWT");
        JSONObject payload = new JSONObject();
        payload.put("user_name", name);
        payload.put("email", email);
        payload.put("ref_id", id);
        // iat is in whole seconds since the epoch, as JWT claims use.
        payload.put("iat", System.currentTimeMillis() / 1000);
        String content = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        // The key's UTF-8 bytes are the HMAC secret, so the verifying side must hold the same
        // text.
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return content + "." + encode(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    private static String encode(byte[] bytes) {
        // URL-safe alphabet with no padding or line breaks, the form each JWT part takes.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
