/*
 * Holds the screen's pixel width and height; both stay 0 until ScreenSize.measure runs.
 */
package com.google.android.gms.internal.mlkit_vision_common;

// The screen's size in pixels, measured by ScreenSize.measure(activity).
public final class DeviceMetrics {

    public static int screenWidth;
    public static int screenHeight;
}
