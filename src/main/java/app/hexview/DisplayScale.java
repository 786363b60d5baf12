/*
 * Converts base sizes into scaled pixel sizes, using one factor picked from the value of
 * ScreenSize.densityDpi.
 */
package app.hexview;

import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;

public abstract class DisplayScale {

    public static final int smallestWidth = ScreenSize.densityDpi;

    public static double getScaleFactor() {

        if (smallestWidth < 300) return 1.0;

        else if (smallestWidth > 300 && smallestWidth < 400) return 1.5;
        else return 2.0;

    }

    /**
     * The cast truncates toward zero, so at factor 1.5 scale(7) gives 10 (10.5 truncated) and
     * scale(-57) gives -85.
     */
    public static int scale(int inputScale) {
        return (int) (inputScale * getScaleFactor());
    }
}
