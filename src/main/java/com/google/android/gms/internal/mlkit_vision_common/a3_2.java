package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size: a its diagonal in inches, b its density in dpi (and DeviceMetrics its pixels). a(activity) measures them;
 * the splash screen and the flowchart screen call it.
 */
public final class a3_2 {

    public static double a;
    public static int b;

    public static void a(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        a = Math.sqrt(width * width + height * height);
        b = metrics.densityDpi;
        DeviceMetrics.screenWidth = metrics.widthPixels;
        DeviceMetrics.screenHeight = metrics.heightPixels;
    }
}
