/*
 * Captures the generic type LinkedHashMap<Integer, String> as a Gson TypeToken, so that type is
 * kept when parsing.
 */
package com.quavovex.bisoftsuite.data;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class ConnectionAdapter$1 extends TypeToken<LinkedHashMap<Integer, String>> {
    public ConnectionAdapter$1() {}
}
