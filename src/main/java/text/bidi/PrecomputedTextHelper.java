/*
 * Builds the given PrecomputedText.Params builder and drops the result.
 */
package text.bidi;

import android.text.PrecomputedText;

public abstract class PrecomputedTextHelper {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
