/*
 * Holds one saved face's features, which Gson serialises under the face's name.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import app.bluetooth.receiver.UiHelper;

public final class RecognitionResult {
    public Object features = null;

    @Override
    public final String toString() {
        // Ignores features and always formats the same fixed text.
        return UiHelper.startBuilder(UiHelper.concat("[0] ", " ")).append(String.format("(%.1f%%) ", Float.valueOf(-100.0F))).toString()
                .trim();
    }
}
