/*
 * Builds a table from DetectorMode ordinals to switch indices once in the static initializer; any
 * slot it does not set stays 0.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

public abstract class DetectorTypeSwitchMap {
    // Switch index for each DetectorMode ordinal.
    public static final int[] detectorModeSwitchMap = new int[DetectorMode.values().length];

    static {
        try {
            detectorModeSwitchMap[DetectorMode.TF_OD_API.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
