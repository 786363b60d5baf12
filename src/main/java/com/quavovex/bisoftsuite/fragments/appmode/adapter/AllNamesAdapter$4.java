/*
 * Gson TypeToken that keeps the generic type HashMap<String, RecognitionResult>, so the stored
 * name map parses into that type.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import com.quavovex.bisoftsuite.fragments.appmode.RecognitionResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AllNamesAdapter$4 extends TypeToken<HashMap<String, RecognitionResult>>
{
    public AllNamesAdapter$4()
    {
    }
}
