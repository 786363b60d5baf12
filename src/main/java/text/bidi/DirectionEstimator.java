/*
 * Finds the first char within the first length chars that is strongly directional or opens an
 * embedding or override. It returns 0 for right-to-left, 1 for left-to-right and 2 when none is
 * found. DirectionHeuristics gives the shared INSTANCE to its two detecting heuristics.
 */
package text.bidi;

import common.Loader;

public final class DirectionEstimator {
    public static final DirectionEstimator INSTANCE = new DirectionEstimator();

    // Returns 0 if the first strong character is RTL, 1 if it is LTR, 2 if none is found.
    public final int estimateDirection(CharSequence charSequence, int length) {
        int common = 2;
        byte byteValue;
        Loader heuristic;
        int index = 0;
        // Chars are read one UTF-16 unit at a time, and length must not pass the text's end.
        // Example: for "12 b" the digits and space keep 2, then 'b' (L) sets 1 and ends the loop.
        while (index < length && common == 2) {
            byteValue = Character.getDirectionality(charSequence.charAt(index));
            heuristic = DirectionHeuristics.ltrAlways;
            if (byteValue == 0) {
                common = 1;
            } else if (byteValue == 1) {
                common = 0;
            } else if (byteValue != 2) {
                switch (byteValue) {
                    case 14:
                    case 15:
                        common = 1;
                        break;
                    case 16:
                    case 17:
                        common = 0;
                        break;
                    default:
                        common = 2;
                        break;
                }
            } else {
                common = 0;
            }
            index++;
        }
        return common;
    }
}
