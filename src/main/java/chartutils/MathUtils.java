/*
 * Static float helpers: dp to pixels by system density, and rounding to one significant digit.
 */
package chartutils;

import android.content.res.Resources;

// Chart stand-in: unit and rounding helpers of the chart.
public final class MathUtils {

    public static float dpToPx(float dp) {
        // E.g. 8 dp at density 2 gives 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    // the value rounded to its first significant digit, e.g. 0.0372 -> 0.04, 372 -> 400
    public static float roundSignificant(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value) || value == 0.0) {
            return 0f;
        }
        // E.g. 372: log10 is 2.57, ceil 3, magnitude 10^-2; 372 * 0.01 rounds to 4, and 4 / 0.01
        // gives 400.
        float magnitude = (float) Math.pow(10, 1 - (int) Math.ceil(Math.log10(value < 0 ? -value : value)));
        return Math.round(value * magnitude) / magnitude;
    }
}
