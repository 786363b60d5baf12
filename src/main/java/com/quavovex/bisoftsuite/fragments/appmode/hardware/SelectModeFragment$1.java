/*
 * Captures LinkedHashMap<Integer, List<Seeker>> as a Gson TypeToken, so deserialization keeps the
 * Seeker lists.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import com.quavovex.bisoftsuite.data.Seeker;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

class SelectModeFragment$1 extends TypeToken<LinkedHashMap<Integer, List<Seeker>>> {
    public SelectModeFragment$1() {
    }
}
