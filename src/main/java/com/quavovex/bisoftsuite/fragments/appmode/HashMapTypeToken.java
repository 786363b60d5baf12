package com.quavovex.bisoftsuite.fragments.appmode;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A TypeToken for the stored HashMap of {@link RecognitionResult} entries,
 * needed because of Java type erasure.
 */
class HashMapTypeToken extends TypeToken<HashMap<String, RecognitionResult>> {
}
