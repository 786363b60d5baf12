/*
 * Measures the display: physical size on each axis is its pixel count divided by that axis's dots
 * per inch, and the diagonal follows from Pythagoras. The density and pixel sizes are copied into
 * static fields for later reads.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size: its diagonal in inches and its density in dpi (and DeviceMetrics its pixels). measure(activity) measures them;
 * the splash screen and the flowchart screen call it.
 */
public final class ScreenSize {

    public static double diagonalInches;
    public static int densityDpi;

    public static void measure(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the size is the whole display, not the app's
        // area.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // For example, 1080 px at 400 xdpi is 2.7 in and 2400 px at 400 ydpi is 6.0 in, giving a
        // diagonal of sqrt(7.29 + 36) ≈ 6.58 inches.
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        diagonalInches = Math.sqrt(width * width + height * height);
        densityDpi = metrics.densityDpi;
        DeviceMetrics.screenWidth = metrics.widthPixels;
        DeviceMetrics.screenHeight = metrics.heightPixels;
    }
}
