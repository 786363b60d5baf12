/*
 * Gson TypeToken for LinkedHashMap<Integer, String>, keeping the generic key and value types.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class SelectModeFragment$2 extends TypeToken<LinkedHashMap<Integer, String>> {
    public SelectModeFragment$2() {
    }
}
