package d3;

import android.content.res.Resources;

// Chart stand-in: unit helper (Utils under its shrunk name); c converts dp to pixels.
public final class f_2 {

    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
